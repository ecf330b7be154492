package com.example.zzproducts.utils;

/**
 * Input format checks.
 */
public class RegexpUtils {

    /**
     * A bank card number: 16 to 19 digits.
     */
    public static boolean isAccountNumber(String number) {
        return number != null && number.matches("\\d{16,19}");
    }
}
