/*
 * Holds a single name String, with a getter and no setter.
 */
package com.selreren.tv.bean;

public class ReportWhyBean {

    private String name;

    public String getName() {
        return name;
    }
}
