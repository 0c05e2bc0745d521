/*
 * Holds a single price as text, which can be read through the getter but not set from outside.
 */
package com.selreren.tv.bean;

public class ShoppingAddoreMinusBean {

    private String price;

    public String getPrice() {
        return price;
    }
}
