/*
 * Stores and reads boolean, float and string values, and removes keys, in one private
 * SharedPreferences file named "config". The first call opens the file with the Context it was
 * given and keeps it in a static field shared by every method, and each write is saved at once
 * with commit.
 */
package com.example.zzproducts.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
	// 存储的sp
	private static SharedPreferences sp;

	/**
	 * 保存boolean类型的数据
	 */
	public static void putBoolean(Context context, String key, boolean value) {
		// The file is opened only while the field is null, so later calls ignore the Context they
		// pass.
		if (sp == null) {
			sp = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		// commit saves synchronously and blocks the caller until the write is stored; its boolean
		// result is discarded.
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * 得到布尔类型的数据
	 */
	public static boolean getBoolean(Context context, String key,
									 boolean defaultVal) {
		if (sp == null) {
			sp = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		// defaultVal is returned when the key is absent; a key saved with a different type makes
		// getBoolean throw ClassCastException.
		return sp.getBoolean(key, defaultVal);
	}

	/**
	 * 保存float类型的数据
	 */
	public static void putFloat(Context context, String key, float value) {
		if (sp == null) {
			sp = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		sp.edit().putFloat(key, value).commit();
	}

	/**
	 * 得到float类型的数据
	 */
	public static float getFloat(Context context, String key,
			float defaultValue) {
		if (sp == null) {
			sp = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		return sp.getFloat(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		if (sp == null) {
			sp = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		sp.edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		if (sp == null) {
			sp = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		return sp.getString(key, defValue);
	}

	public static void remove(Context context, String key) {
		if (sp == null) {
			sp = context.getSharedPreferences("config",
					Context.MODE_PRIVATE);
		}
		// Removing a key that is absent leaves the file unchanged.
		sp.edit().remove(key).commit();
	}

}
