/*
 * Holds one live channel: category and channel ids, name, icon, channel number, a list of play
 * addresses and flags, each set through a setter. toString joins the channel number and name for
 * display.
 */
package com.bx.live.model;

import com.yc.netlib.model.EncryptUrlModel;

import java.util.ArrayList;

/**
 * 直播频道
 */
public class ChannelBean {
    private int channelId;
    private int classifyId;
    private String channelName;
    private String channelIcon;
    /**
     * Channel number is kept as text, so ordering by it is by string, not by number, unless
     * parsed.
     */
    private String order;
    /**
     * Starts as an empty list, so getPlayUrls gives null only after setPlayUrls(null).
     */
    private ArrayList<EncryptUrlModel> playUrls = new ArrayList<>();
    private String isrev;
    private boolean cr;
    private boolean favorite;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public ArrayList<EncryptUrlModel> getPlayUrls() {
        return playUrls;
    }

    public void setPlayUrls(ArrayList<EncryptUrlModel> playUrls) {
        // Keeps the given list reference; later changes to that list show up here.
        this.playUrls = playUrls;
    }

    public String getIsrev() {
        return isrev;
    }

    public void setIsrev(String isrev) {
        this.isrev = isrev;
    }

    public void setCr(boolean cr) {
        this.cr = cr;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        // Channel number, two spaces, then name; e.g. order "12" and name "News" give "12  News",
        // and a null field prints as "null".
        return order + "  " + channelName;
    }
}
