// Stand-in for the Umeng social SDK (com.umeng.socialize), a service that no registry serves: only the members this app calls.
package com.umeng.socialize;

/**
 * Sign-in options.
 */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
