/*
 * Reads and writes strings in the private version_update preferences file, which each call fetches
 * again through MerchantApp. putString uses apply, so the new value can be read at once but is
 * written to disk in the background.
 */
package com.dravivan.merchant.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravivan.merchant.application.MerchantApp;

/**
 * The update loader's own preferences (the path of the downloaded APK).
 */
public class SPUtil {
    private static final String NAME = "version_update";

    private static SharedPreferences sp() {
        return MerchantApp.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
