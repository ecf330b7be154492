/*
 * Holds the supply list as a result envelope (msg, success) plus one SourcesBean per offer,
 * exposed only through getters. Nothing in the class sets a field, so unset ones stay null or
 * false.
 */
package com.example.zzproducts.model.entity.home;

import java.util.List;

/**
 * Supply list: envelope and the sources.
 */
public class HomeBean {

    private String msg;
    private boolean success;
    /**
     * Null rather than empty when unset, so check it before iterating.
     */
    private List<SourcesBean> sources;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    /**
     * One supply offer. The addresses are "province / city / district".
     */
    public static class SourcesBean {

        private String id;
        /**
         * Each address is one string; any split into its separate parts is left to the code that
         * reads it.
         */
        private String shr_address;
        private String fhr_address;
        private String goods_imag;
        /**
         * type and goods_type are separate strings and are returned exactly as stored.
         */
        private String type;
        private String goods_type;
        private String customer_name;
        private String goods_specification;
        private String car_type;
        private String goods_name;

        public String getId() {
            return id;
        }

        public String getShr_address() {
            return shr_address;
        }

        public String getFhr_address() {
            return fhr_address;
        }

        public String getGoods_imag() {
            return goods_imag;
        }

        public String getType() {
            return type;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getGoods_specification() {
            return goods_specification;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
