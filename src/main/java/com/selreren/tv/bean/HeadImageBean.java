/*
 * A read-only list of user image rows, each with user_id, img, grade_img and type, all strings.
 */
package com.selreren.tv.bean;

import java.util.List;

public class HeadImageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String user_id;
        private String img;
        private String grade_img;
        /**
         * type is a string, so compare it with equals, not ==.
         */
        private String type;

        public String getUser_id() {
            return user_id;
        }

        public String getImg() {
            return img;
        }

        public String getGrade_img() {
            return grade_img;
        }

        public String getType() {
            return type;
        }
    }
}
