package com.selreren.tv.bean;

import java.util.List;

public class MyStudentsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String user_id;
        private String username;
        private String sex;
        private String state;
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

        public String getState() {
            return state;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getImg() {
            return img;
        }
    }
}
