package com.selreren.tv.bean;

import java.util.List;

public class TutorTuiBean {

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
        private String username;
        private String mark;
        private String autograph;
        private String sex;
        private String img;

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getMark() {
            return mark;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getSex() {
            return sex;
        }

        public String getImg() {
            return img;
        }
    }
}
