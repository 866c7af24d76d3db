// Stand-in for the P2P streaming SDK's downloader (not served by a registry): downloads a URL to a
// file over HTTP, reporting size, bytes read and speed (kilobits per second, which its callers
// divide by 1024 to show Mbps) through onProgress, then onFinish with the file's path.
// Each connection it opens is recorded with P2PTrans under the task's id.
package cn.dolit.utils.common;

import android.content.Context;

import cn.dolit.p2ptrans.P2PTrans;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class SuperDownloadManager {
    public SuperDownloadManager(Context context) {
    }

    public abstract void onProgress(long countLength, long readLength, float progress, float speed);

    public abstract void onFinish(String filePath);

    /**
     * Opens the connection on the calling thread, then reads the body on a thread of its own.
     * Returns the task's id, or -1 when the connection could not be opened.
     */
    public int startDownload(String url, String path) {
        int taskId = P2PTrans.newTask();
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
        } catch (IOException e) {
            Debuger.printfError("SuperDownloadManager", "open failed: " + e.getMessage());
            return -1;
        }
        P2PTrans.opened(taskId, url);
        new Thread(() -> read(conn, path), "download-" + taskId).start();
        return taskId;
    }

    private void read(HttpURLConnection conn, String path) {
        long count = conn.getContentLengthLong();
        long read = 0;
        byte[] buf = new byte[64 * 1024];
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(path)) {
            long last = System.nanoTime();
            long sinceLast = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                read += n;
                sinceLast += n;
                long now = System.nanoTime();
                if (sinceLast >= buf.length || read == count) {
                    float seconds = Math.max(now - last, 1000) / 1e9f;
                    float progress = count > 0 ? read * 100f / count : 0;
                    onProgress(count, read, progress, sinceLast * 8 / 1024f / seconds);
                    last = now;
                    sinceLast = 0;
                }
            }
        } catch (IOException e) {
            Debuger.printfError("SuperDownloadManager", "download failed: " + e.getMessage());
        } finally {
            conn.disconnect();
        }
        onFinish(path);
    }
}
