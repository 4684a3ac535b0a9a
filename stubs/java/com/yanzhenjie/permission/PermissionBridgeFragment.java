package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for AndPermission (and rxkotlin.grace.permission), which no registry
 * serves: a headless fragment that asks the system for permissions and reports which were
 * granted and which denied. Without a FragmentActivity it can only check what is already granted.
 */
public class PermissionBridgeFragment extends Fragment {
    private static final String TAG = "kk_permission_bridge";
    private static final int REQUEST_CODE = 0x4b4b;

    public interface Result {
        void onResult(List<String> granted, List<String> denied);
    }

    private String[] pending;
    private Result result;

    /**
     * Splits permissions into granted and denied; the ones not yet granted are asked for when
     * the context is a FragmentActivity.
     */
    public static void request(Context context, final String[] permissions, final Result result) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty() || !(context instanceof FragmentActivity)) {
            result.onResult(granted, denied);
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            result.onResult(granted, denied);
            return;
        }
        PermissionBridgeFragment fragment = new PermissionBridgeFragment();
        fragment.pending = permissions;
        fragment.result = result;
        // not commitNow: callers often ask from a fragment's onViewCreated, while the manager is
        // still executing the transaction that adds that fragment
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pending == null) {
            // recreated after process death with nothing to report to
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(pending, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        Result r = result;
        result = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (r != null) {
            r.onResult(granted, denied);
        }
    }
}
