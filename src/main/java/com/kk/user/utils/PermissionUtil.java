/*
 * Runtime permission helpers for API 23 and later: finding which permissions in a list are not
 * granted, checking one, and requesting only the missing ones. requestPermissions does nothing
 * below API 23 or when every listed permission is already granted.
 */
package com.kk.user.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    @TargetApi(Build.VERSION_CODES.M)
    public static final List<String> findDeniedPermissions(Activity activity, List<String> permissions) {
        // Null or empty input returns null rather than an empty list. A permission whose check
        // throws is left out of the result.
        if (permissions == null || permissions.size() == 0) {
            return null;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            try {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return deniedPermissions;
    }


    public static final boolean isOverMarshmallow() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    public static final boolean isPermissionValid(Activity activity, String permission) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static final void requestPermissions(Activity activity, int requestCode, List<String> permissions) {
        if (permissions == null || permissions.size() == 0) {
            return;
        }

        if (!PermissionUtil.isOverMarshmallow()) {
            return;
        }

        List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
        if (null != deniedPermissions && deniedPermissions.size() > 0) {
            // Only the denied permissions are requested, in the order given.
            String[] denied = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            activity.requestPermissions(denied, requestCode);
        }
    }


}
