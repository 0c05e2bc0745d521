/*
 * Holds a page of orders. Each order has its totals and postage as text plus a list of line items,
 * and each item has a list of kinds. Data is read downward only, from MyOrderBean to ListBean to
 * OrderDetailBean to KindsDetailBean, through getters at each level. page is an int and reads 0
 * when never filled, while list reads null, so callers need a null check before iterating.
 */
package com.selreren.tv.bean;

import java.util.List;

public class MyOrderBean {

    private int page;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * has_postage and postage are both text. Whether postage applies is carried by has_postage and
     * is not worked out from postage here.
     */
    public static class ListBean {

        private String order_no;
        private String state;
        private String item;
        private String paid;
        private String has_postage;
        private String postage;
        private List<OrderDetailBean> order_detail;

        public String getOrder_no() {
            return order_no;
        }

        public String getState() {
            return state;
        }

        public String getItem() {
            return item;
        }

        public String getPaid() {
            return paid;
        }

        public String getHas_postage() {
            return has_postage;
        }

        public String getPostage() {
            return postage;
        }

        public List<OrderDetailBean> getOrder_detail() {
            return order_detail;
        }

        /**
         * This type is separate from the top-level OrderDetailBean and from
         * OrderDateilsBean.OrderDetailBean, even though all three share a simple name. Importing
         * the wrong one still compiles as long as the getters in use happen to exist on it.
         */
        public static class OrderDetailBean {

            private String goods_id;
            private String id;
            private String order_id;
            private String img;
            private String thumb;
            private String name;
            private String sale_price;
            private String number;
            private List<KindsDetailBean> kinds_detail;

            public String getGoods_id() {
                return goods_id;
            }

            public String getId() {
                return id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getImg() {
                return img;
            }

            public String getThumb() {
                return thumb;
            }

            /**
             * thumb is the only item field with a setter, so it can be replaced after the item has
             * been filled.
             */
            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getName() {
                return name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getNumber() {
                return number;
            }

            public List<KindsDetailBean> getKinds_detail() {
                return kinds_detail;
            }

            /**
             * Each entry holds a single kind_detail string, and an item carries its entries as a
             * list.
             */
            public static class KindsDetailBean {

                private String kind_detail;

                public String getKind_detail() {
                    return kind_detail;
                }
            }
        }
    }
}
