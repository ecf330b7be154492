package com.example.zzproducts.model.entity;

/**
 * Result of saving the driving licence.
 */
public class DrivingLicenceBean {

    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
