package com.example.zzproducts.model.entity;

/**
 * Result of editing the personal information.
 */
public class UpDateInFor {

    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
