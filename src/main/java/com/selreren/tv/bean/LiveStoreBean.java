/*
 * A read-only page of live entries: an int page plus rows of id, title, date value, url, share url
 * and image, all strings.
 */
package com.selreren.tv.bean;

import java.util.List;

public class LiveStoreBean {

    /**
     * A primitive int, so it reads 0 when absent.
     */
    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String live_id;
        private String title;
        /**
         * date_value is a string; nothing here parses or formats it.
         */
        private String date_value;
        private String url;
        /**
         * share_url is kept separate from url.
         */
        private String share_url;
        private String play_img;

        public String getLive_id() {
            return live_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate_value() {
            return date_value;
        }

        public String getUrl() {
            return url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getPlay_img() {
            return play_img;
        }
    }
}
