package com.example.zzproducts.model.entity.back;

/**
 * Plain result envelope: msg, code and a success flag.
 */
public class MyBackBeans {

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
