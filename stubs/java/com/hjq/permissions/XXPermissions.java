// Stand-in for XXPermissions (com.hjq.permissions, not served by Maven Central): whether the app
// holds all the given permissions. MANAGE_EXTERNAL_STORAGE is a special access, asked from
// Environment.isExternalStorageManager().
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class XXPermissions {
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            boolean granted = "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)
                    ? Environment.isExternalStorageManager()
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
