package com.selreren.tv.bean;

import java.util.List;

public class HeadImageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img;
        private String grade_img;
        private String type;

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
