package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import android.content.Context;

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
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0) {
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
