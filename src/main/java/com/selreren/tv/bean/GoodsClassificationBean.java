/*
 * A read-only goods classification with two lists, category and second. Each entry has an id, a
 * name string and an image string.
 */
package com.selreren.tv.bean;

import java.util.List;

public class GoodsClassificationBean {

    private List<CategoryBean> category;
    private List<SecondBean> second;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<SecondBean> getSecond() {
        return second;
    }

    public static class CategoryBean {

        /**
         * Public and mutable while every other field is private and getter-only, so callers can
         * mark a category as selected. It starts false.
         */
        public boolean isSelect;
        private String id;
        private String banner_img;
        private String category;

        public String getId() {
            return id;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public String getCategory() {
            return category;
        }
    }

    public static class SecondBean {

        private String id;
        private String category;
        private String picture;

        public String getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getPicture() {
            return picture;
        }
    }
}
