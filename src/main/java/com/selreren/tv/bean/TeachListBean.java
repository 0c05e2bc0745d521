/*
 * Holds a page of teaching entries. Each entry names a user, with id, img, sex, hx_username and
 * date_value as text, and has an unread message count as an int.
 */
package com.selreren.tv.bean;

import java.util.List;

public class TeachListBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String user_id;
        private String username;
        private String img;
        private String sex;
        private String hx_username;
        private String date_value;
        /**
         * Because this is an int, a missing count reads as 0, so "no unread messages" and "no
         * value" look the same. The other row fields read as null instead.
         */
        private int unread_msg_number;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public String getSex() {
            return sex;
        }

        public String getHx_username() {
            return hx_username;
        }

        public String getDate_value() {
            return date_value;
        }

        public int getUnread_msg_number() {
            return unread_msg_number;
        }
    }
}
