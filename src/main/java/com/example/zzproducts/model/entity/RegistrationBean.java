package com.example.zzproducts.model.entity;

/**
 * Result of registering.
 */
public class RegistrationBean {

    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
