/*
 * Holds the reply for a single demand: a message, a numeric code and a success flag wrap one
 * DemandBean with that demand's goods, vehicle, payment, address and phone fields. The wrapper and
 * the nested bean are mutable holders with implicit no-argument constructors and one getter/setter
 * pair for every field, so they are built empty and filled through setters. Each getter hands back
 * exactly the stored value; nothing is parsed, validated or computed.
 */
package com.example.zzproducts.model.entity.transport;

public class Detailsofcarlist {

    private String msg;
    /**
     * The int code defaults to 0 and the boolean success to false when never set, so an unfilled
     * envelope reads as a failed reply with code 0.
     */
    private int code;
    private boolean success;
    /**
     * A single DemandBean rather than a list; null until setDemand runs, so chained calls such as
     * getDemand().getId() throw NullPointerException when no demand was set.
     */
    private DemandBean demand;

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

    public DemandBean getDemand() {
        return demand;
    }

    public void setDemand(DemandBean demand) {
        this.demand = demand;
    }

    /**
     * Static nested, so new Detailsofcarlist.DemandBean() works without an enclosing
     * Detailsofcarlist.
     */
    public static class DemandBean {

        private String id;
        private String car_type;
        /**
         * Kept as a String, while the list entries in TransportsBeans hold delivery_time as a
         * long; these are separate fields and nothing here converts between them.
         */
        private String release_time;
        private String no;
        private String goods_name;
        /**
         * This spelling is shared by the field and by getDemend_status/setDemend_status; changing
         * it in one place only breaks the match between field and property name.
         */
        private String demend_status;
        private String goods_specification;
        private String shr_name;
        private String label;
        private String shr_phone;
        private String shr_address_detail;
        private String fhr_phone;
        /**
         * The only non-String field, a double reading 0.0 when unset. tax_amount stays a String,
         * so combining it with carriage needs parsing, for example Double.parseDouble, which
         * throws NumberFormatException on non-numeric text.
         */
        private double carriage;
        private String fhr_name;
        private String car_match;
        private String fhr_address_detail;
        private String pay_mode;
        private String tax_amount;
        private String ticket_option;
        /**
         * shr_address and fhr_address sit beside shr_address_detail and fhr_address_detail as
         * independent strings; the class neither joins them nor checks them against each other.
         */
        private String shr_address;
        private String fhr_address;

        /**
         * Accessor pairs follow the JavaBeans get/set pattern on the snake_case names, so
         * getShr_phone maps to the property shr_phone.
         */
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

        public String getCar_type() {
            return car_type;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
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

        public String getGoods_specification() {
            return goods_specification;
        }

        public void setGoods_specification(String goods_specification) {
            this.goods_specification = goods_specification;
        }

        public String getShr_name() {
            return shr_name;
        }

        public void setShr_name(String shr_name) {
            this.shr_name = shr_name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getShr_phone() {
            return shr_phone;
        }

        public void setShr_phone(String shr_phone) {
            this.shr_phone = shr_phone;
        }

        public String getShr_address_detail() {
            return shr_address_detail;
        }

        public void setShr_address_detail(String shr_address_detail) {
            this.shr_address_detail = shr_address_detail;
        }

        public String getFhr_phone() {
            return fhr_phone;
        }

        public void setFhr_phone(String fhr_phone) {
            this.fhr_phone = fhr_phone;
        }

        public double getCarriage() {
            return carriage;
        }

        public void setCarriage(double carriage) {
            this.carriage = carriage;
        }

        public String getFhr_name() {
            return fhr_name;
        }

        public void setFhr_name(String fhr_name) {
            this.fhr_name = fhr_name;
        }

        public String getCar_match() {
            return car_match;
        }

        public void setCar_match(String car_match) {
            this.car_match = car_match;
        }

        public String getFhr_address_detail() {
            return fhr_address_detail;
        }

        public void setFhr_address_detail(String fhr_address_detail) {
            this.fhr_address_detail = fhr_address_detail;
        }

        public String getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
        }

        public String getTax_amount() {
            return tax_amount;
        }

        public void setTax_amount(String tax_amount) {
            this.tax_amount = tax_amount;
        }

        public String getTicket_option() {
            return ticket_option;
        }

        public void setTicket_option(String ticket_option) {
            this.ticket_option = ticket_option;
        }

        public String getShr_address() {
            return shr_address;
        }

        public void setShr_address(String shr_address) {
            this.shr_address = shr_address;
        }

        public String getFhr_address() {
            return fhr_address;
        }

        public void setFhr_address(String fhr_address) {
            this.fhr_address = fhr_address;
        }
    }
}
