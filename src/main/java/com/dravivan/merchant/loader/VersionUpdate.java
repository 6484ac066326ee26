package com.dravivan.merchant.loader;

import android.content.Context;

public class VersionUpdate {

    /**
     * Starts downloading the new version through the screen's {@link VersionUpdateImpl}.
     */
    public static void checkVersion(Context context, String url) {
        if (context instanceof VersionUpdateImpl) {
            ((VersionUpdateImpl) context).bindService(url);
        }
    }
}
