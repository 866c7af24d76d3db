/*
 * Deletes a file by path; a null path returns false without touching the disk.
 */
package app.solrelia.io;

import java.io.File;

public class FileUtils {
    /**
     * 删除文件，返回是否删除成功
     */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
