/* Stand-in for the JPush client (a device-side push service that is not rebuilt here): it keeps the alias
 * and whether push was resumed. A run delivers a push by sending the broadcast JPush would
 * (e.g. action "cn.jpush.android.intent.NOTIFICATION_OPENED" with "cn.jpush.android.EXTRA"). */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    private static volatile String alias;
    private static volatile boolean pushResumed;

    private JPushInterface() {
    }

    /** Set up at the app's start; the stand-in has no connection to open. */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void resumePush(Context context) {
        pushResumed = true;
    }

    /** The alias last given to {@link #setAlias}, or null. */
    public static String getAlias() {
        return alias;
    }

    /** True once {@link #resumePush} has been called. */
    public static boolean isPushResumed() {
        return pushResumed;
    }
}
