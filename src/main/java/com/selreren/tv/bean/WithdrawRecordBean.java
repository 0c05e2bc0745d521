package com.selreren.tv.bean;

import java.util.List;

public class WithdrawRecordBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String amount;
        private String score;
        private String date;
        private String status;

        public String getAmount() {
            return amount;
        }

        public String getScore() {
            return score;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }
    }
}
