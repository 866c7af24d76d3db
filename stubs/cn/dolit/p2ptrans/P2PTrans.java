// Stand-in for the P2P streaming SDK's transfer engine (not served by a registry): keeps, per
// download task, the HTTP connections that the task really opened.
package cn.dolit.p2ptrans;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class P2PTrans {
    private static final AtomicInteger nextTask = new AtomicInteger(1);
    private static final Map<Integer, List<DLConnection>> tasks = new ConcurrentHashMap<>();

    public static int newTask() {
        int id = nextTask.getAndIncrement();
        tasks.put(id, new ArrayList<>());
        return id;
    }

    public static void opened(int taskId, String url) {
        List<DLConnection> list = tasks.get(taskId);
        if (list != null) {
            list.add(new DLConnection(url));
        }
    }

    /**
     * The connections of a task whose url matches; none (null) with code -1 for an unknown task or
     * url, or a task that has opened none yet.
     */
    public static DLConnectionsResult getHttpConnectionsResult(int taskId, String url) {
        List<DLConnection> list = tasks.get(taskId);
        List<DLConnection> found = new ArrayList<>();
        if (list != null) {
            for (DLConnection conn : list) {
                if (conn.getUrl().equals(url)) {
                    found.add(conn);
                }
            }
        }
        return found.isEmpty() ? new DLConnectionsResult(-1, null) : new DLConnectionsResult(0, found);
    }

    public static class DLConnection {
        private final String url;

        public DLConnection(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class DLConnectionsResult {
        private final int code;
        private final List<DLConnection> connections;

        public DLConnectionsResult(int code, List<DLConnection> connections) {
            this.code = code;
            this.connections = connections;
        }

        public int getCode() {
            return code;
        }

        public List<DLConnection> getConnections() {
            return connections;
        }
    }
}
