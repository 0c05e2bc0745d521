/*
 * A read-only pair of module_id and title, with getters only.
 */
package com.selreren.tv.bean;

public class BBsPostModuleBean {

    private String module_id;
    private String title;

    public String getModule_id() {
        return module_id;
    }

    public String getTitle() {
        return title;
    }
}
