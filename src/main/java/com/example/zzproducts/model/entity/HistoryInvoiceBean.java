package com.example.zzproducts.model.entity;

/**
 * Result of the invoice and bill requests.
 */
public class HistoryInvoiceBean {

    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
