/*
 * A read-only page of listed users: an int page plus rows of id, name, sex, autograph and image,
 * all strings with getters only.
 */
package com.selreren.tv.bean;

import java.util.List;

public class BlackListBean {

    /**
     * A primitive int, so it reads 0 when never filled.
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

        /**
         * user_id is a string, so compare it with equals rather than as a number.
         */
        private String user_id;
        private String username;
        private String sex;
        private String autograph;
        private String img;

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getSex() {
            return sex;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getImg() {
            return img;
        }
    }
}
