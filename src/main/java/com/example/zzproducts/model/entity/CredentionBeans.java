/*
 * Models a nested response. The top level holds msg, code and a success flag and carries a
 * CertificatesBean, which lists HeadsBean entries; each entry pairs a carNum with a list of
 * CardsBean records of vehicle, licence, shipper and timing details. The nested classes are
 * static, so each can be created without an outer instance, and every level exposes its fields
 * only through plain getters and setters.
 */
package com.example.zzproducts.model.entity;

import java.util.List;

public class CredentionBeans {

    /**
     * msg is stored as given and may be null.
     */
    private String msg;
    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int code;
    /**
     * Null until set; callers reading heads must check it first.
     */
    private CertificatesBean certificates;
    /**
     * A primitive boolean, false by default, kept separately from code; nothing here ties the two
     * together.
     */
    private boolean success;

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

    public CertificatesBean getCertificates() {
        return certificates;
    }

    /**
     * Replacing certificates swaps the whole subtree, heads included.
     */
    public void setCertificates(CertificatesBean certificates) {
        this.certificates = certificates;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Middle level of the tree, holding only the list of heads.
     */
    public static class CertificatesBean {
        private List<HeadsBean> heads;

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<HeadsBean> getHeads() {
            return heads;
        }

        public void setHeads(List<HeadsBean> heads) {
            this.heads = heads;
        }

        /**
         * One group of cards under a single carNum.
         */
        public static class HeadsBean {

            private String carNum;
            /**
             * May be null or empty; nothing here checks that each card's car_number matches
             * carNum.
             */
            private List<CardsBean> cards;

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            /**
             * Like getHeads, this hands out the live list reference.
             */
            public List<CardsBean> getCards() {
                return cards;
            }

            public void setCards(List<CardsBean> cards) {
                this.cards = cards;
            }

            /**
             * Flat record for one card; strings and numbers are kept exactly as assigned, with no
             * parsing or checks.
             */
            public static class CardsBean {

                private String vehicle_licence_number;
                private String car_length;
                /**
                 * count is the only int field here and defaults to 0.
                 */
                private int count;
                private String server_status;
                private String shipper_phone;
                /**
                 * driving_license_time, operation_time and insurance_time are the only long fields
                 * and default to 0 when unset.
                 */
                private long driving_license_time;
                private String operation_certificate_number;
                private long operation_time;
                private String user_id;
                private String car_licence_color;
                /**
                 * car_number, car_length and car_load stay strings, so any numeric handling is
                 * left to callers.
                 */
                private String car_number;
                private String car_load;
                /**
                 * id here is a card field, separate from user_id, and either may be null.
                 */
                private String id;
                private String customer_name;
                private long insurance_time;
                /**
                 * shipper_name pairs with shipper_phone; both are independent strings with no
                 * format check.
                 */
                private String shipper_name;

                public String getVehicle_licence_number() {
                    return vehicle_licence_number;
                }

                public void setVehicle_licence_number(String vehicle_licence_number) {
                    this.vehicle_licence_number = vehicle_licence_number;
                }

                public String getCar_length() {
                    return car_length;
                }

                public void setCar_length(String car_length) {
                    this.car_length = car_length;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getServer_status() {
                    return server_status;
                }

                public void setServer_status(String server_status) {
                    this.server_status = server_status;
                }

                public String getShipper_phone() {
                    return shipper_phone;
                }

                public void setShipper_phone(String shipper_phone) {
                    this.shipper_phone = shipper_phone;
                }

                /**
                 * Returns the raw long with no unit conversion.
                 */
                public long getDriving_license_time() {
                    return driving_license_time;
                }

                public void setDriving_license_time(long driving_license_time) {
                    this.driving_license_time = driving_license_time;
                }

                public String getOperation_certificate_number() {
                    return operation_certificate_number;
                }

                public void setOperation_certificate_number(String operation_certificate_number) {
                    this.operation_certificate_number = operation_certificate_number;
                }

                public long getOperation_time() {
                    return operation_time;
                }

                public void setOperation_time(long operation_time) {
                    this.operation_time = operation_time;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getCar_licence_color() {
                    return car_licence_color;
                }

                public void setCar_licence_color(String car_licence_color) {
                    this.car_licence_color = car_licence_color;
                }

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public String getCar_load() {
                    return car_load;
                }

                public void setCar_load(String car_load) {
                    this.car_load = car_load;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCustomer_name() {
                    return customer_name;
                }

                public void setCustomer_name(String customer_name) {
                    this.customer_name = customer_name;
                }

                public long getInsurance_time() {
                    return insurance_time;
                }

                public void setInsurance_time(long insurance_time) {
                    this.insurance_time = insurance_time;
                }

                public String getShipper_name() {
                    return shipper_name;
                }

                public void setShipper_name(String shipper_name) {
                    this.shipper_name = shipper_name;
                }
            }
        }
    }
}
