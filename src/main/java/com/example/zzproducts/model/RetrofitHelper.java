/*
 * Keeps one RetriftService for the whole process. getmHelper builds the helper on its first call,
 * and every later call reuses it. The constructor sets up Gson JSON conversion and RxJava 2 call
 * adapters, so service methods can return RxJava types. Callers get the service through
 * getRetrofitService.
 */
package com.example.zzproducts.model;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created single Retrofit service. Every call passes its full address as @Url, which
 * replaces the base URL.
 */
public class RetrofitHelper {

    private static RetrofitHelper mHelper;
    private RetriftService retrofitService;

    private RetrofitHelper() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://data.freight.example/data/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofitService = retrofit.create(RetriftService.class);
    }

    public static RetrofitHelper getmHelper() {
        // The second check inside the lock stops two threads that both saw null from each building
        // an instance.
        if (mHelper == null) {
            synchronized (RetrofitHelper.class) {
                if (mHelper == null) {
                    mHelper = new RetrofitHelper();
                }
            }
        }
        return mHelper;
    }

    public RetriftService getRetrofitService() {
        return retrofitService;
    }
}
