/*
 * A read-only page of user rows with an int page. Each row has string fields plus an int
 * is_follow.
 */
package com.selreren.tv.bean;

import java.util.List;

public class FansReultBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String user_id;
        private String img;
        private String username;
        private String autograph;
        /**
         * This is an int, unlike the string is_follow in EndLiveBean and LiveResultBean, so
         * compare it as a number. It reads 0 when absent.
         */
        private int is_follow;

        public String getUser_id() {
            return user_id;
        }

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }

        public String getAutograph() {
            return autograph;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
