/*
 * Holds the driver's bank cards as a result envelope (msg, success) plus one BankCardsBean per
 * card, read only through getters.
 */
package com.example.zzproducts.model.entity.back;

import java.util.List;

/**
 * The driver's bank cards: envelope and the list of cards.
 */
public class MyBackBean {

    private String msg;
    private boolean success;
    /**
     * Null rather than empty when unset.
     */
    private List<BankCardsBean> bankCards;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<BankCardsBean> getBankCards() {
        return bankCards;
    }

    /**
     * One bank card.
     */
    public static class BankCardsBean {

        private String id;
        private String bank_name;
        private String bank_code;
        /**
         * A string, so a card number keeps any leading zeros and its full length.
         */
        private String bank_no;

        public String getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_no() {
            return bank_no;
        }
    }
}
