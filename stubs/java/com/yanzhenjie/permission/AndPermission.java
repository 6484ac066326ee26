/* Stand-in for the AndPermission library (not served here): checks the permissions with ContextCompat,
 * asks Android for the missing ones with ActivityCompat / Fragment.requestPermissions, and reports
 * at once to the PermissionListener (onSucceed when all are held, else onFailed with the missing ones). */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.getActivity(), fragment);
    }

    /** One permission request, built by chained calls and sent by {@link #start()}. */
    public static final class Request {
        private final Activity activity;
        private final Fragment fragment;
        private int requestCode;
        private final List<String> permissions = new ArrayList<>();
        private PermissionListener listener;

        private Request(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            if (permissions != null) {
                this.permissions.addAll(Arrays.asList(permissions));
            }
            return this;
        }

        public Request callback(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            Context context = activity;
            if (context == null && fragment != null) {
                context = fragment.getContext();
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (context != null && ContextCompat.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                if (listener != null) {
                    listener.onSucceed(requestCode, granted);
                }
                return;
            }
            String[] missing = denied.toArray(new String[0]);
            if (fragment != null && fragment.isAdded()) {
                fragment.requestPermissions(missing, requestCode);
            } else if (activity != null) {
                ActivityCompat.requestPermissions(activity, missing, requestCode);
            }
            // This stub calls onFailed right after asking Android, before the user has answered;
            // AndPermission reports to the listener only once the user has answered the request.
            if (listener != null) {
                listener.onFailed(requestCode, denied);
            }
        }
    }
}
