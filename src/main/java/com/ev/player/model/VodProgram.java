/*
 * Holds one on-demand program, its id, name, logo and category. The empty constructor with setters
 * suits filling from storage, and the four-argument one builds it in one step. Being Serializable
 * lets it travel in an Intent extra.
 */
package com.ev.player.model;

import java.io.Serializable;

/**
 * 点播节目：随 "intent_param1" 传给播放器，也是收藏表的一行
 */
public class VodProgram implements Serializable {
    private String sid;
    private String name;
    private String logo;
    private String category;

    public VodProgram() {
    }

    public VodProgram(String sid, String name, String logo, String category) {
        this.sid = sid;
        this.name = name;
        this.logo = logo;
        this.category = category;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // Only the name, so a text list shows the program title.
        return name;
    }
}
