package com.example.zzproducts.model.entity;

/**
 * Result of sending an SMS code or of a login or password change.
 */
public class VerificationcodeBean {

    private String msg;
    private int code;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }
}
