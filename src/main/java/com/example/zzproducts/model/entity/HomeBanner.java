package com.example.zzproducts.model.entity;

import java.util.List;

/**
 * Home page banners: success flag and the list of pictures.
 */
public class HomeBanner {

    private boolean success;
    private List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One banner picture.
     */
    public static class ListBean {

        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
