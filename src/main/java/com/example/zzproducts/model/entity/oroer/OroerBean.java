/*
 * Holds a list reply: a message, a numeric code and a success flag wrap a List of OrdersBean
 * entries, each a flat set of order fields. Compared with the single-order envelope, each entry
 * here also has goods_imag, car_match, demend_status and delivery_time as a long. The classes only
 * store and return what is put into them; nothing is validated or computed.
 */
package com.example.zzproducts.model.entity.oroer;

import java.util.List;

public class OroerBean {

    private String msg;
    private int code;
    private boolean success;
    /**
     * Null until setOrders is called, so code iterating getOrders() must check for null; a missing
     * list and an empty list are different states.
     */
    private List<OrdersBean> orders;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list appear here
     * as well.
     */
    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * Static nested, so one instance per list element can be created without any OroerBean
     * instance.
     */
    public static class OrdersBean {

        private String shr_address;
        private String goods_name;
        private String car_match;
        /**
         * A double reading 0.0 when unset, so an entry without carriage looks the same as one
         * whose carriage is 0.
         */
        private double carriage;
        private String type;
        /**
         * A primitive long defaulting to 0; the code attaches no unit or epoch to it, so its
         * meaning rests entirely on whoever fills it.
         */
        private long delivery_time;
        private String ticket_option;
        private String car_type;
        private String fhr_address;
        private String order_status;
        private String demend_status;
        private String customer_name;
        private String goods_type;
        private String id;
        private String label;
        private String cargo_status;
        private String pay_mode;
        private String goods_specification;
        /**
         * Kept as a plain string; nothing in this class loads, checks or formats it.
         */
        private String goods_imag;
        private String waybill_id;

        /**
         * Accessors repeat the snake_case field names (getPay_mode, getCar_match), so field name
         * and bean property name match exactly.
         */
        public String getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCargo_status() {
            return cargo_status;
        }

        public void setCargo_status(String cargo_status) {
            this.cargo_status = cargo_status;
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

        public String getTicket_option() {
            return ticket_option;
        }

        public void setTicket_option(String ticket_option) {
            this.ticket_option = ticket_option;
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

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWaybill_id() {
            return waybill_id;
        }
    }
}
