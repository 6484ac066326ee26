/*
 * Forwards tagged messages to android.util.Log at info, verbose, debug, warn or error level, and
 * only when the constant LOG_ENABLE is true; with it false every method does nothing.
 */
package com.dravivan.merchant.receive;

import android.util.Log;

/**
 * 日志打印封装类
 */

public class Logger {

    //是否打印日志
    private static final boolean LOG_ENABLE = true;//日志开关 true:打印,false:不打印

    //i：info的缩写
    public static void i(String tag, String msg) {
        // The same check guards every level, so changing the one constant silences all of them at
        // once.
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    //v：verbose的缩写
    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    //d：debug的缩写
    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    //w：warn的缩写
    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }

    }

    //e：error的缩写
    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }

    }
}
