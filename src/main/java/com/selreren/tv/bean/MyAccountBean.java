package com.selreren.tv.bean;

import java.util.List;

/**
 * The wallet: the coins held (money) and the top-up choices, each a price in yuan for a number of
 * coins.
 */
public class MyAccountBean {

    private String money;
    private List<ListBean> list;

    public String getMoney() {
        return money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String price;
        private String coin;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getCoin() {
            return coin;
        }
    }
}
