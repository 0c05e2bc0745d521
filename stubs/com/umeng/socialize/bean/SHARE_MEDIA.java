// Stand-in for the Umeng social SDK (com.umeng.socialize), a service that no registry serves: only the members this app calls.
package com.umeng.socialize.bean;

/**
 * The third-party platforms the app signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
