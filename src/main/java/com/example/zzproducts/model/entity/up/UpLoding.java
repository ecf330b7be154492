package com.example.zzproducts.model.entity.up;

/**
 * Result of saving uploaded data.
 */
public class UpLoding {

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
