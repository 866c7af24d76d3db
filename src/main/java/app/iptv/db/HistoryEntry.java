package app.iptv.db;

/**
 * 节目预约：key 是 "频道_yyyy-MM-dd HH:mm"
 */
public class HistoryEntry {
    private final String key;

    public HistoryEntry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
