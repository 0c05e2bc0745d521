/*
 * A read-only list of rows, each with id, user_id, username and hx_username as strings; there is
 * no page field.
 */
package com.selreren.tv.bean;

import java.util.List;

public class LearningBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * id and user_id are separate fields in the same row.
         */
        private String id;
        private String user_id;
        private String username;
        private String hx_username;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getHx_username() {
            return hx_username;
        }
    }
}
