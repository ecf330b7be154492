/*
 * Holds one order as a reply envelope: a message, a numeric code and a success flag wrap a single
 * nested OrderBean that carries the order's flat fields. Both classes are plain mutable holders
 * with implicit public no-argument constructors and a getter/setter pair for every field, so they
 * are built empty and filled field by field, for example by a reflective mapper reading a
 * structured reply. Nothing is validated, parsed or derived; each getter returns what its setter
 * last stored, or the Java default if it was never set.
 */
package com.example.zzproducts.model.entity.orderform;

/**
 * No constructor is declared, so Java supplies a public no-argument one; a fresh instance reads
 * null, 0 and false.
 */
public class OrderDetails {

    private String msg;
    /**
     * A primitive int, so an envelope whose code was never set reports 0; a caller cannot tell an
     * absent code from a real 0.
     */
    private int code;
    /**
     * Defaults to false, so an envelope filled without this value reads as unsuccessful; the
     * isSuccess accessor is the JavaBeans form for a boolean, giving the property name "success".
     */
    private boolean success;
    /**
     * A single order, not a list; it stays null until setOrder runs, so getOrder().getId() throws
     * NullPointerException on an envelope without an order.
     */
    private OrderBean order;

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

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Stores the reference it receives without copying, so later changes to that OrderBean show
     * through this envelope too.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Static nested, so new OrderDetails.OrderBean() works without an enclosing OrderDetails; it
     * can be built on its own and then attached with setOrder.
     */
    public static class OrderBean {

        /**
         * Fields keep their snake_case spelling and the accessors repeat it (getShr_phone,
         * getGoods_type), so field name and bean property name are the same text; renaming only
         * one side changes the name a reflection-based mapping matches against.
         */
        private String shr_phone;
        private String mobile;
        private String goods_name;
        private String customer_name;
        private String shr_address_detail;
        /**
         * The only numeric field in the order; as a double it reads 0.0 when unset and its
         * arithmetic follows binary floating-point rounding (0.1 + 0.2 gives 0.30000000000000004).
         * tax_amount is kept as a String and has to be parsed before any calculation.
         */
        private double carriage;
        private String label;
        private String cargo_status;
        private String fhr_name;
        private String car_length;
        private String shr_name;
        private String fhr_address_detail;
        private String car_number;
        private String car_type;
        private String ticket_option;
        private String goods_type;
        private String waybill_id;
        private String order_status;
        private String tax_amount;
        private String pay_mode;
        private String id;
        /**
         * Held as text rather than a date or number type, so no parsing or time-zone handling
         * happens here; ordering or comparing these values needs parsing first.
         */
        private String order_carate_time;
        private String no;
        private String goods_specification;
        private String fhr_phone;
        private String car_id;
        private String fhr_id;
        private String shr_id;

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getWaybill_id() {
            return waybill_id;
        }

        public void setWaybill_id(String waybill_id) {
            this.waybill_id = waybill_id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getShr_id() {
            return shr_id;
        }

        public void setShr_id(String shr_id) {
            this.shr_id = shr_id;
        }

        public String getFhr_id() {
            return fhr_id;
        }

        public void setFhr_id(String fhr_id) {
            this.fhr_id = fhr_id;
        }

        public String getTax_amount() {
            return tax_amount;
        }

        public void setTax_amount(String tax_amount) {
            this.tax_amount = tax_amount;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCargo_status() {
            return cargo_status;
        }

        public void setCargo_status(String cargo_status) {
            this.cargo_status = cargo_status;
        }

        public String getFhr_phone() {
            return fhr_phone;
        }

        public void setFhr_phone(String fhr_phone) {
            this.fhr_phone = fhr_phone;
        }

        public String getGoods_specification() {
            return goods_specification;
        }

        public void setGoods_specification(String goods_specification) {
            this.goods_specification = goods_specification;
        }

        /**
         * Returns 0.0, not null, when nothing was set, so a zero here does not show whether a
         * value was supplied.
         */
        public double getCarriage() {
            return carriage;
        }

        public void setCarriage(double carriage) {
            this.carriage = carriage;
        }

        public String getShr_address_detail() {
            return shr_address_detail;
        }

        public void setShr_address_detail(String shr_address_detail) {
            this.shr_address_detail = shr_address_detail;
        }

        public String getShr_name() {
            return shr_name;
        }

        public void setShr_name(String shr_name) {
            this.shr_name = shr_name;
        }

        public String getCar_length() {
            return car_length;
        }

        public void setCar_length(String car_length) {
            this.car_length = car_length;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTicket_option() {
            return ticket_option;
        }

        public void setTicket_option(String ticket_option) {
            this.ticket_option = ticket_option;
        }

        public String getFhr_name() {
            return fhr_name;
        }

        public void setFhr_name(String fhr_name) {
            this.fhr_name = fhr_name;
        }

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getOrder_carate_time() {
            return order_carate_time;
        }

        public void setOrder_carate_time(String order_carate_time) {
            this.order_carate_time = order_carate_time;
        }

        public String getShr_phone() {
            return shr_phone;
        }

        public void setShr_phone(String shr_phone) {
            this.shr_phone = shr_phone;
        }

        public String getFhr_address_detail() {
            return fhr_address_detail;
        }

        public void setFhr_address_detail(String fhr_address_detail) {
            this.fhr_address_detail = fhr_address_detail;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }
    }
}
