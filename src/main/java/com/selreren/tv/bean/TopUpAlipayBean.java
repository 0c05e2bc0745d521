/*
 * Holds a payment charge's fields as Strings, plus credential and extra as maps of Object. The
 * types of the values nested in those maps depend entirely on whatever filled them.
 */
package com.selreren.tv.bean;

import java.util.Map;

public class TopUpAlipayBean {

    private String id;
    private String object;
    private String app;
    private String channel;
    private String order_no;
    private String client_ip;
    private String amount;
    private String currency;
    private String subject;
    private String body;
    private String paid;
    private String livemode;
    private String created;
    private Map<String, Object> credential;
    private Map<String, Object> extra;
}
