/*
 * Holds a recommendation page as a list of Prolist entries, each with sid, name and logo. With
 * only getters, the list stays null if the parsed answer lacks it.
 */
package com.moon.android.newhome.model;

import java.util.List;

/**
 * 推荐页的数据：最多十二个节目
 */
public class MainFrameBean_Rec {
    private List<Prolist> list;

    public List<Prolist> getList() {
        return list;
    }

    public static class Prolist {
        private String sid;
        private String name;
        private String logo;

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
