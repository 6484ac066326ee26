/* Stand-in for the lib_comm permission module (not served here): the permission names the app asks for. */
package ecomm.lib_comm.permission;

import android.Manifest;

public final class Permission {

    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }
}
