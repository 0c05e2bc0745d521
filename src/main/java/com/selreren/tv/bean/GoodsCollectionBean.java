/*
 * A read-only page of goods: an int page plus rows of goods_id, name, sale_price and img, all
 * strings.
 */
package com.selreren.tv.bean;

import java.util.List;

public class GoodsCollectionBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String goods_id;
        private String name;
        /**
         * The price is a string, so parse it before any arithmetic.
         */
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
