// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), a service that no registry serves: only the members this app calls.
package com.pingplusplus.android;

public class Pingpp {
    /**
     * Request code for starting PaymentActivity; small enough for a support Fragment.
     */
    public static final int REQUEST_CODE_PAYMENT = 1;
}
