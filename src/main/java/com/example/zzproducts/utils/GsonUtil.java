package com.example.zzproducts.utils;

import com.google.gson.Gson;

/**
 * Parses JSON into beans with one shared Gson instance.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
