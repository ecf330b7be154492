/*
 * Holds an upload response read through getters only. The uploaded pictures' addresses are kept as
 * plain strings in urls.
 */
package com.example.zzproducts.model.entity;

import java.util.List;

/**
 * Result of uploading pictures: envelope and their addresses.
 */
public class MultipleFileUploadBean {

    private String msg;
    private boolean success;
    private List<String> urls;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<String> getUrls() {
        return urls;
    }
}
