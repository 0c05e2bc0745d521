package com.selreren.tv.bean;

public class WithdrawBean {

    private String ratio;
    private String amount;
    private CardBean card;

    public String getRatio() {
        return ratio;
    }

    public String getAmount() {
        return amount;
    }

    public CardBean getCard() {
        return card;
    }

    public static class CardBean {

        private String id;
        private String card;
        private String bank_card;

        public String getId() {
            return id;
        }

        public String getCard() {
            return card;
        }

        public String getBank_card() {
            return bank_card;
        }
    }
}
