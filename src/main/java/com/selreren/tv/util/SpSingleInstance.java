/*
 * Keeps the current UserBean in one process-wide object. getSpSingleInstance creates that object
 * lazily under the class lock. The userBean field is public and is set without synchronization.
 */
package com.selreren.tv.util;

import com.selreren.tv.bean.UserBean;

public class SpSingleInstance {
    private static SpSingleInstance sp;
    public UserBean userBean;

    private SpSingleInstance() {
    }

    public static synchronized SpSingleInstance getSpSingleInstance() {
        if (null == sp) {
            sp = new SpSingleInstance();
            return sp;
        } else {
            return sp;
        }
    }


    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}
