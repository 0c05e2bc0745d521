/*
 * A read-only list of goods rows, each with goods_id, name, sale_price and thumb strings; there is
 * no page field.
 */
package com.selreren.tv.bean;

import java.util.List;

public class GoodsListBean {

    private List<GoodBean> goods;

    public List<GoodBean> getGoods() {
        return goods;
    }

    public static class GoodBean {

        private String goods_id;
        private String name;
        private String sale_price;
        /**
         * The image field here is thumb, while other goods rows name it img.
         */
        private String thumb;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
