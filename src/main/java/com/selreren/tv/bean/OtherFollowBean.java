/*
 * Holds a page of users that another user follows. Each row has the same fields as an
 * OtherFansBean row plus mark, but the two ListBean types are separate and cannot be used in place
 * of each other.
 */
package com.selreren.tv.bean;

import java.util.List;

public class OtherFollowBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img;
        private String username;
        private String autograph;
        private String sex;
        /**
         * mark is text that only this row type carries, and no value set for it is checked here.
         */
        private String mark;

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getSex() {
            return sex;
        }

        public String getMark() {
            return mark;
        }
    }
}
