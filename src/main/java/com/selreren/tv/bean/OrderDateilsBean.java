/*
 * Describes one order in full: its state and totals, the receiver's name, phone and address, a
 * remark, a billing name, the kuaidi fields and the list of ordered items. Every value is a String
 * read through a getter, and there are no setters. Items nest the same way as in MyOrderBean, but
 * the OrderDetailBean here is a separate type with no thumb and no order_id.
 */
package com.selreren.tv.bean;

import java.util.List;

public class OrderDateilsBean {

    private String state;
    private String order_no;
    private String paid;
    private String name;
    private String phone;
    private String address;
    private String remark;
    private String has_postage;
    private String postage;
    private String bill_name;
    /**
     * The four kuaidi fields are kept as they arrive. This class does not check them against state
     * and does not derive any one of them from another.
     */
    private String kuaidi_name;
    private String kuaidi_state;
    private String kuaidi;
    private String kuaidi_node;
    /**
     * Reads null when not filled, so check an order's item list before iterating it.
     */
    private List<OrderDetailBean> order_detail;

    public String getState() {
        return state;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPaid() {
        return paid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getHas_postage() {
        return has_postage;
    }

    public String getPostage() {
        return postage;
    }

    public String getBill_name() {
        return bill_name;
    }

    public String getKuaidi_name() {
        return kuaidi_name;
    }

    public String getKuaidi_state() {
        return kuaidi_state;
    }

    public String getKuaidi() {
        return kuaidi;
    }

    public String getKuaidi_node() {
        return kuaidi_node;
    }

    public List<OrderDetailBean> getOrder_detail() {
        return order_detail;
    }

    /**
     * number and sale_price are text, so a line total such as 2 times 9.90, which is 19.80, must
     * be computed by the caller after parsing both values.
     */
    public static class OrderDetailBean {

        private String goods_id;
        private String id;
        private String img;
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

        public String getImg() {
            return img;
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

        public static class KindsDetailBean {

            private String kind_detail;

            public String getKind_detail() {
                return kind_detail;
            }
        }
    }
}
