/*
 * Holds the account details as a result envelope (msg, success) plus one CustomerBean, exposed
 * only through getters. No field is assigned inside the class, so each stays null, false or 0
 * unless it is set from outside.
 */
package com.example.zzproducts.model.entity;

/**
 * Account details: envelope and the customer.
 */
public class RealnameaUthentication {

    private String msg;
    private boolean success;
    /**
     * Null when unset, so check it before calling the customer getters.
     */
    private CustomerBean customer;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    /**
     * The customer. type is the user type; hasCar 0 means no vehicle yet.
     */
    public static class CustomerBean {

        private String type;
        private String id_no;
        private String driver_licence;
        /**
         * Being an int, this is 0 whenever the value is absent, which reads the same as no vehicle
         * yet.
         */
        private int hasCar;
        private String mobile;
        private String customer_name;
        private String email;
        private String reputation_value;

        public String getType() {
            return type;
        }

        public String getId_no() {
            return id_no;
        }

        public String getDriver_licence() {
            return driver_licence;
        }

        public int getHasCar() {
            return hasCar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getEmail() {
            return email;
        }

        public String getReputation_value() {
            return reputation_value;
        }
    }
}
