package com.example.zzproducts.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Parses JSON into beans with one shared Gson instance. A body that holds no JSON object (an error
 * page, an empty body) fails as an IOException, as a body that can't be read does.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) throws IOException {
        try {
            T bean = gson.fromJson(json, cls);
            if (bean == null) {
                throw new IOException("empty body");
            }
            return bean;
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
