/*
 * Groups the data for a shop home page: a list of banners, a list of categories and a list of
 * goods, each element a small nested holder of String fields. The three lists have getters but no
 * setters, so something outside the class fills them, and any list that is never filled reads as
 * null.
 */
package com.selreren.tv.bean;

import java.util.List;

public class MallHomeBean {

    private List<BannerBean> banner;
    private List<CategoryBean> category;
    private List<GoodsBean> goods;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * b_type and jump are stored as text next to url; nothing here decides what a banner does, so
     * that choice is left to the code that reads these fields.
     */
    public static class BannerBean {

        private String b_type;
        private String b_img;
        private String title;
        private String url;
        private String jump;

        public String getB_type() {
            return b_type;
        }

        public String getB_img() {
            return b_img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getJump() {
            return jump;
        }
    }

    public static class CategoryBean {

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

    /**
     * sale_price is text, so a price such as 12.50 must be parsed before it can be added to
     * anything.
     */
    public static class GoodsBean {

        private String goods_id;
        private String name;
        private String sale_price;
        private String img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getImg() {
            return img;
        }
    }
}
