/*
 * Models a shopping cart: an overall price, an int all-checked flag and a list of rows. Each row
 * has goods details, prices, number, stock, a check flag, kinds1 and a kinds_detail list. A row
 * can be changed in place only through setNumber, setTotal_price and setIs_check.
 */
package com.selreren.tv.bean;

import java.util.List;

public class ShoppingCartBean {

    private String price;
    /**
     * This flag is an int, while is_check on each row is a String, so the two are compared
     * differently. Nothing here keeps them in step when a row's is_check changes.
     */
    private int is_all_check;
    private List<ListBean> list;

    public String getPrice() {
        return price;
    }

    public int getIs_all_check() {
        return is_all_check;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String goods_id;
        private String name;
        private String thumb;
        private String sale_price;
        private String price;
        /**
         * number and stock are text, so checking that a new number stays within stock, for example
         * 3 against 5, needs both values parsed first.
         */
        private String number;
        private String stock;
        private String total_price;
        private String is_check;
        private String kinds1;
        private List<KindsDetailBean> kinds_detail;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Stores the given text as it is, without checking it against stock and without updating
         * total_price.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public String getStock() {
            return stock;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getKinds1() {
            return kinds1;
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
