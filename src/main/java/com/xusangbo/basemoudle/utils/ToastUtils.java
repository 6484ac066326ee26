/*
 * Two thin wrappers over Toast.makeText that differ only in duration: showShortToast uses
 * LENGTH_SHORT and showToast uses LENGTH_LONG.
 */
package com.xusangbo.basemoudle.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
