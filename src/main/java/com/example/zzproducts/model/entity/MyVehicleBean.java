/*
 * Holds the driver's vehicle list as a result envelope (msg, success) plus one CarsBean per
 * vehicle, read only through getters. Nothing in the class assigns a field, so each keeps its Java
 * default (null, false or 0) unless it is filled from outside, for example by a reflective JSON
 * parser.
 */
package com.example.zzproducts.model.entity;

import java.util.List;

/**
 * The driver's vehicles: envelope and the list of cars.
 */
public class MyVehicleBean {

    private String msg;
    private boolean success;
    /**
     * Null, not an empty list, when nothing sets it, so callers must check before iterating.
     */
    private List<CarsBean> cars;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<CarsBean> getCars() {
        return cars;
    }

    /**
     * One vehicle. server_status "0" means free.
     */
    public static class CarsBean {

        private String id;
        private String car_number;
        /**
         * Kept as text, so the free check compares with the string "0", not the number.
         */
        private String server_status;
        private String car_type;
        private String car_load;
        private String car_length;
        private String shipper_phone;
        private String shipper_name;
        /**
         * An int, so a missing value reads as 0.
         */
        private int count;

        public String getId() {
            return id;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getServer_status() {
            return server_status;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getCar_load() {
            return car_load;
        }

        public String getCar_length() {
            return car_length;
        }

        public String getShipper_phone() {
            return shipper_phone;
        }

        public String getShipper_name() {
            return shipper_name;
        }

        public int getCount() {
            return count;
        }
    }
}
