package com.selreren.tv.bean;

import java.util.List;

public class TutorTeachBean {

    private List<BannerBean> banner;
    private List<ListBean> list;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class BannerBean {

        private String b_img;

        public String getB_img() {
            return b_img;
        }
    }

    public static class ListBean {

        private String user_id;
        private String hx_username;
        private String username;
        private String fee;
        private String mark;
        private String autograph;
        private String sex;
        private String img;

        public String getUser_id() {
            return user_id;
        }

        public String getHx_username() {
            return hx_username;
        }

        public String getUsername() {
            return username;
        }

        public String getFee() {
            return fee;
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
