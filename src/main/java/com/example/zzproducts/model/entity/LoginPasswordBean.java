/*
 * Holds the login response as read-only fields. success and code are separate values, and token
 * and user are read alongside them.
 */
package com.example.zzproducts.model.entity;

/**
 * Login result: envelope, the session token and the user.
 */
public class LoginPasswordBean {

    private String msg;
    /**
     * An int, so it reads as 0 when the response leaves it out.
     */
    private int code;
    private boolean success;
    private String token;
    private UserBean user;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The user who logged in.
     */
    public static class UserBean {

        private String id;
        /**
         * The customer's display name, kept apart from id.
         */
        private String customer_name;

        public String getId() {
            return id;
        }

        public String getCustomer_name() {
            return customer_name;
        }
    }
}
