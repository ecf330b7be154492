/*
 * Wraps a single Title string, set at construction and changeable through setTitle.
 */
package com.example.zzproducts.model.entity;

public class ItemBean {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public ItemBean(String title) {
        Title = title;
    }
}
