/*
 * Holds a page of recharge records, each an amount and an uptime kept as text. page reads 0 and
 * list reads null when they are not filled.
 */
package com.selreren.tv.bean;

import java.util.List;

public class RechargeRecordBean {

    private int page;
    private List<Record> list;

    public int getPage() {
        return page;
    }

    public List<Record> getList() {
        return list;
    }

    public static class Record {

        private String amount;
        private String uptime;

        public String getAmount() {
            return amount;
        }

        public String getUptime() {
            return uptime;
        }
    }
}
