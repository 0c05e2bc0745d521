/*
 * Holds one scene's full details as Strings, adding intro, price, number and amount to the fields
 * a list row has. Any relation among price, number and amount, such as 3 at 20 giving 60, is
 * neither computed nor checked here.
 */
package com.selreren.tv.bean;

public class TutorSceneDetailBean {

    private String name;
    private String img;
    private String address;
    private String intro;
    private String value;
    private String limit_value;
    private String price;
    private String number;
    private String amount;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getIntro() {
        return intro;
    }

    public String getValue() {
        return value;
    }

    public String getLimit_value() {
        return limit_value;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }
}
