/*
 * Describes one tab. Every field is final and set once by the constructor, so an object never
 * changes after it is built.
 */
package com.moon.android.newhome.model;

/**
 * 点播首页的一个标签：id、名字、类型（1 有二级页）、图标与选中图标
 */
public class GridTypeBean {
    private final int id;
    private final String name;
    private final int type;
    /**
     * Neither icon field has a getter, so from the code shown they are stored but never read.
     */
    private final int icon;
    private final int selectedIcon;

    public GridTypeBean(int id, String name, int type, int icon, int selectedIcon) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
