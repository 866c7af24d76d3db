/*
 * Holds one channel category, its id, name and icon, each with a getter and setter.
 */
package com.bx.live.model;

/**
 * 频道分类
 */
public class TypeBean {
    private int classfyId;
    private String name;
    private String icon;

    public int getClassfyId() {
        return classfyId;
    }

    public void setClassfyId(int classfyId) {
        this.classfyId = classfyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        // Only the name, so list adapters that draw items by toString show the category name; a
        // null name prints "null".
        return name;
    }
}
