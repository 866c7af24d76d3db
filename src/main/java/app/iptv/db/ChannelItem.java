package app.iptv.db;

/**
 * 收藏的频道
 */
public class ChannelItem {
    private final String channelId;

    public ChannelItem(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
