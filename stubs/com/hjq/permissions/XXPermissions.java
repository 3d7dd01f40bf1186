/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
 * Only the members the app calls: isGranted answers from the package's granted permissions.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class XXPermissions {

    private XXPermissions() {
    }

    /** True when every one of the permissions is granted to this package. */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
