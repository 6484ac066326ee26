/* Stand-in for the XAOP library (not served here): init keeps the application context, which the disk
 * cache uses to find its folder. */
package com.xuexiang.xaop;

import android.app.Application;
import android.content.Context;

public final class XAOP {

    private static Context context;

    private XAOP() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /** The context given to {@link #init}, or null before it. */
    public static Context getContext() {
        return context;
    }
}
