/*
 * Holds a list reply for demands: a message, a numeric code and a success flag wrap a List of
 * DemandsBean entries. Each entry is a flat row of goods, vehicle, payment and status fields plus
 * an int refStatus, and every one of its field names also appears in TransptionDao, where id is a
 * Long instead of a String. The classes only store and return values set through their setters.
 */
package com.example.zzproducts.model.entity.transport;

import java.util.List;

public class TransportsBeans {

    private String msg;
    private int code;
    private boolean success;
    /**
     * Null until setDemands is called; getDemands returns the stored list itself, so callers that
     * modify the result modify this bean.
     */
    private List<DemandsBean> demands;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DemandsBean> getDemands() {
        return demands;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setDemands(List<DemandsBean> demands) {
        this.demands = demands;
    }

    /**
     * Static nested, one instance per list element, created without any TransportsBeans instance.
     */
    public static class DemandsBean {

        private String shr_address;
        private String goods_name;
        private String car_match;
        /**
         * carriage reads 0.0 and delivery_time reads 0 when never set, since both are primitives.
         */
        private double carriage;
        private long delivery_time;
        private String type;
        private String car_type;
        private String ticket_option;
        private String fhr_address;
        private String demend_status;
        private String customer_name;
        private String goods_type;
        /**
         * A String here, while TransptionDao keeps id as a Long; copying between them needs
         * conversion, e.g. Long.valueOf("42") gives 42L and throws NumberFormatException on
         * non-numeric text.
         */
        private String id;
        /**
         * A primitive int, unlike demend_status, which is a String; it reads 0 when unset, so an
         * entry without this value cannot be told apart from one whose value is 0.
         */
        private int refStatus;
        private String goods_specification;
        private String goods_imag;
        private String pay_mode;

        /**
         * Accessors repeat the snake_case field names (getPay_mode, getTicket_option), so field
         * name and bean property name are identical.
         */
        public String getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
        }

        public String getTicket_option() {
            return ticket_option;
        }

        public void setTicket_option(String ticket_option) {
            this.ticket_option = ticket_option;
        }

        public String getGoods_imag() {
            return goods_imag;
        }

        public void setGoods_imag(String goods_imag) {
            this.goods_imag = goods_imag;
        }

        public String getShr_address() {
            return shr_address;
        }

        public void setShr_address(String shr_address) {
            this.shr_address = shr_address;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCar_match() {
            return car_match;
        }

        public void setCar_match(String car_match) {
            this.car_match = car_match;
        }

        public String getGoods_specification() {
            return goods_specification;
        }

        public void setGoods_specification(String goods_specification) {
            this.goods_specification = goods_specification;
        }

        public double getCarriage() {
            return carriage;
        }

        public void setCarriage(double carriage) {
            this.carriage = carriage;
        }

        public long getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(long delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getFhr_address() {
            return fhr_address;
        }

        public void setFhr_address(String fhr_address) {
            this.fhr_address = fhr_address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDemend_status() {
            return demend_status;
        }

        public void setDemend_status(String demend_status) {
            this.demend_status = demend_status;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public int getRefStatus() {
            return refStatus;
        }

        public void setRefStatus(int refStatus) {
            this.refStatus = refStatus;
        }
    }
}
