/*
 * Holds a category page as a list of ProData cells filled by parsing. toString returns the name
 * for display.
 */
package com.moon.android.newhome.model;

import java.util.List;

/**
 * 分类页的数据：节目格子，more 为 true 的格子打开二级页
 */
public class MainFrameBean {
    private List<ProData> list;

    public List<ProData> getList() {
        return list;
    }

    public static class ProData {
        private String sid;
        private String name;
        private String logo;
        /**
         * Stays false when the parsed data has no such field.
         */
        private boolean more;

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isMore() {
            return more;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
