// Stand-in for the Hyphenate IM SDK (com.hyphenate), a service that no registry serves: only the members this app calls.
package com.hyphenate;

/**
 * Result of an asynchronous client call such as login.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
