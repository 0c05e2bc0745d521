package com.selreren.tv.bean;

/**
 * The reply of api/Index/get_money: the coins the user holds to spend on gifts.
 */
public class GETMONEYBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
