/*
 * A read-only order confirmation: one address, an amount, and the goods, each good with its own
 * option lines. amount, sale_price, number and postage are strings, so any arithmetic needs
 * parsing first. The address and the lists read null when unfilled.
 */
package com.selreren.tv.bean;

import java.util.List;

public class ConfirCorderBean {

    /**
     * A single object, not a list, and null when nothing filled it.
     */
    private AddressBean address;
    private String amount;
    private List<GoodsBean> goods;

    public AddressBean getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class AddressBean {

        private String address;
        private String name;
        private String phone;
        /**
         * postage is held on the address object, not at order level.
         */
        private String postage;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPostage() {
            return postage;
        }
    }

    public static class GoodsBean {

        private String name;
        private String sale_price;
        private String number;
        private String img;
        /**
         * The option lines for one good, each a single kind_detail string.
         */
        private List<KindsDetailBean> kinds_detail;

        public String getName() {
            return name;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getNumber() {
            return number;
        }

        public String getImg() {
            return img;
        }

        public List<KindsDetailBean> getKinds_detail() {
            return kinds_detail;
        }

        public static class KindsDetailBean {

            private String kind_detail;

            public String getKind_detail() {
                return kind_detail;
            }
        }
    }
}
