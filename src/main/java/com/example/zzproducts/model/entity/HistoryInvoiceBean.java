package com.example.zzproducts.model.entity;

import com.example.zzproducts.model.entity.back.MyBackBeans;

import java.util.List;

/**
 * Result of the invoice and bill requests: the period's total and, for bills, its rows.
 */
public class HistoryInvoiceBean extends MyBackBeans {

    private String total;
    private List<BillBean> bills;

    public String getTotal() {
        return total;
    }

    public List<BillBean> getBills() {
        return bills;
    }
}
