/*
 * Holds the VOD home title list, where each entry has an id, a name and a type. With only getters,
 * the fields are filled by reflection-based parsing, and data stays null if the answer lacks it.
 */
package com.moon.android.newhome.model;

import java.util.List;

/**
 * 点播首页的标题列表
 */
public class FirstTitleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int type;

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
}
