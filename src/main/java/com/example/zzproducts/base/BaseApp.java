package com.example.zzproducts.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context in a static field for code that has no context of its own.
 */
public class BaseApp extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
