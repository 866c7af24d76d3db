/*
 * Holds one live category as the server sends it: id, name, icon and its channels as ListBean
 * entries. Unlike ChannelBean, each entry keeps its play addresses as one JSON text field and its
 * id as a string, so a caller must parse both before building channels from it.
 */
package com.bx.live.model;

import java.util.List;

/**
 * 直播分类与其频道
 */
public class HomeDataBean {
    private int classifyId;
    private String classify;
    private String icon;
    /**
     * Null when the reply has no list, so check before iterating.
     */
    private List<ListBean> list;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getIcon() {
        return icon;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 频道：url 是播放地址的 JSON 数组，order 是频道号
     */
    public static class ListBean {
        /**
         * Text here, while ChannelBean.channelId is an int, so copying needs a parse.
         */
        private String id;
        private int classifyId;
        private String dname;
        private String icon;
        /**
         * Channel number as text, the same form as ChannelBean.order.
         */
        private String order;
        /**
         * Raw JSON text, not parsed here; a bad or empty value only fails where it is parsed.
         */
        private String url;
        private String isrev;

        public String getId() {
            return id;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public String getDname() {
            return dname;
        }

        public String getIcon() {
            return icon;
        }

        public String getOrder() {
            return order;
        }

        public String getUrl() {
            return url;
        }

        public String getIsrev() {
            return isrev;
        }
    }
}
