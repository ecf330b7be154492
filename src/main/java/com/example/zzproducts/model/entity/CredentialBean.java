/*
 * Holds a driver's certificate response with getters only. The outer object wraps a single
 * CertificatesBean, and the nested class holds the individual values. Nothing here sets a field or
 * supplies a default.
 */
package com.example.zzproducts.model.entity;

/**
 * Certificates of a driver whose certificates field is one object.
 */
public class CredentialBean {

    private CertificatesBean certificates;

    public CertificatesBean getCertificates() {
        return certificates;
    }

    /**
     * One driver's papers. driving_license_time is in epoch milliseconds.
     */
    public static class CertificatesBean {

        private String id;
        private String car_number;
        /**
         * A long, so it reads as 0 when the field is never filled.
         */
        private long driving_license_time;
        private String driver_licence;
        private String name;

        public String getId() {
            return id;
        }

        public String getCar_number() {
            return car_number;
        }

        public long getDriving_license_time() {
            return driving_license_time;
        }

        public String getDriver_licence() {
            return driver_licence;
        }

        public String getName() {
            return name;
        }
    }
}
