/*
 * A Serializable holder of one anchorId string with a getter and a setter.
 */
package com.selreren.tv.bean;

import java.io.Serializable;

public class AnchorBean implements Serializable {

    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
