package com.example.zzproducts.model.entity;

import java.util.List;

/**
 * Result of the invoice and bill requests: the period's total and, for bills, its rows.
 */
public class HistoryInvoiceBean {

    private String msg;
    private boolean success;
    private String total;
    private List<BillBean> bills;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTotal() {
        return total;
    }

    public List<BillBean> getBills() {
        return bills;
    }
}
