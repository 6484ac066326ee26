/* Stand-in for the lib_comm permission module (not served here): on construction checks the permissions
 * with ContextCompat, asks Android for the missing ones with ActivityCompat and reports at once:
 * onTrue when all are held, else onFalse; onComplete always. Without a result hook the missing ones
 * are reported as plainly denied (the "forever" and "never ask" lists stay empty). */
package ecomm.lib_comm.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public abstract class UsesPermission {

    public UsesPermission(Activity activity, String... permissions) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (activity != null && ContextCompat.checkSelfPermission(activity, permission)
                        == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            onTrue(granted);
            onComplete(granted, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            return;
        }
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 0);
        }
        onFalse(denied, new ArrayList<>(), new ArrayList<>());
        ArrayList<String> partDenied = granted.isEmpty() ? new ArrayList<>() : new ArrayList<>(denied);
        onComplete(granted, denied, new ArrayList<>(), new ArrayList<>(), partDenied);
    }

    protected abstract void onTrue(@NonNull ArrayList<String> granted);

    protected abstract void onFalse(@NonNull ArrayList<String> denied,
                                    @NonNull ArrayList<String> deniedForever,
                                    @NonNull ArrayList<String> neverAsk);

    protected void onComplete(@NonNull ArrayList<String> granted,
                              @NonNull ArrayList<String> denied,
                              @NonNull ArrayList<String> deniedForever,
                              @NonNull ArrayList<String> neverAsk,
                              @NonNull ArrayList<String> partDenied) {
    }
}
