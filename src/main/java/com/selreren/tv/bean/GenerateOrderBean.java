/*
 * Holds one read-only order_no string, which is null unless filled.
 */
package com.selreren.tv.bean;

public class GenerateOrderBean {

    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
