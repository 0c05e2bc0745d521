package com.selreren.tv.bean;

import java.io.Serializable;

public class UpgradeShowBean implements Serializable {

    private String user_id;
    private String id;
    private String username;
    private String sex;
    private String img;
    private String date_value;
    private String zuan_price;
    private String gao_price;
    private String status;
    private String money;

    public String getUser_id() {
        return user_id;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getImg() {
        return img;
    }

    public String getDate_value() {
        return date_value;
    }

    public String getZuan_price() {
        return zuan_price;
    }

    public String getGao_price() {
        return gao_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
