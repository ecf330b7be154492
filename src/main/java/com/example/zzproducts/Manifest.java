/*
 * Exposes a custom permission name as a string constant for code to reference.
 */
package com.example.zzproducts;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.example.zzproducts.permission.JPUSH_MESSAGE";
    }

}
