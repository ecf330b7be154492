package com.example.zzproducts.model.entity.exit;

/**
 * Result of logging out.
 */
public class ExitBean {

    private String msg;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
