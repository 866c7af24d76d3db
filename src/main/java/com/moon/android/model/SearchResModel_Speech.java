/*
 * Gson target for a search answer, made of a category list and a program list. A program belongs
 * to the category whose cid equals the program's category field. toString returns the name, so
 * anything that shows these objects as text shows the name.
 */
package com.moon.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：分类与节目，节目按 category 归入分类
 */
public class SearchResModel_Speech {
    /**
     * Gson uses the no-arg constructor, so a missing key leaves these lists empty rather than
     * null.
     */
    private List<Category> category = new ArrayList<>();
    private List<ResProgram> program = new ArrayList<>();

    public List<Category> getCategory() {
        return category;
    }

    public List<ResProgram> getProgram() {
        return program;
    }

    public static class Category {
        private int cid;
        private String name;

        public int getCid() {
            return cid;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * SearchResultActivity.play turns s into the VodProgram's sid and passes l as the third
     * constructor argument.
     */
    public static class ResProgram {
        private int s;
        private String name;
        private String l;
        private int category;

        public int getS() {
            return s;
        }

        public String getName() {
            return name;
        }

        public String getL() {
            return l;
        }

        public int getCategory() {
            return category;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
