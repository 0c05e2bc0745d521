/*
 * Holds one read-only int, stock, which reads 0 unless it was filled with another value.
 */
package com.selreren.tv.bean;

public class CheckStockBean {

    private int stock;

    public int getStock() {
        return stock;
    }
}
