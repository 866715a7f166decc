/*
 * Checks whether a context holds every permission in a list, through one shared instance with a
 * private constructor.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public final boolean  hasPermissions(Context context, String... permissions) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");

        if (context != null && permissions != null) {
            int index = 0;
            int permissionsLength = permissions.length;

            for(int i = permissionsLength; index < i; ++index) {
                String permission = permissions[index];
                // Stops at the first permission not granted. For CAMERA then RECORD_AUDIO with
                // CAMERA refused, it returns false without checking RECORD_AUDIO. An empty list
                // never enters the loop and yields true.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

     static {
        (new String[1])[0] = "android.permission.ACCESS_FINE_LOCATION";
    }
}
