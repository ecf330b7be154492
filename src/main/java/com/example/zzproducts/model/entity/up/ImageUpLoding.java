package com.example.zzproducts.model.entity.up;

/**
 * Result of uploading a picture: envelope and its address.
 */
public class ImageUpLoding {

    private String msg;
    private int code;
    private boolean success;
    private String url;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
