package com.yanzhenjie.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndPermission, which no registry serves. Runtime permissions are asked through
 * the system (PermissionBridgeFragment, ActivityCompat's request on a FragmentActivity); an
 * optional rationale runs first when something is not yet granted. install() opens the system
 * installer for an APK file.
 */
public class AndPermission {

    public static Option with(Context context) {
        return new Option(context);
    }

    public static Option with(Fragment fragment) {
        return new Option(fragment.getActivity());
    }

    public static class Option {
        private final Context context;

        Option(Context context) {
            this.context = context;
        }

        public RuntimeOption runtime() {
            return new RuntimeOption(context);
        }

        public InstallRequest install() {
            return new InstallRequest(context);
        }
    }

    public static class RuntimeOption {
        private final Context context;

        RuntimeOption(Context context) {
            this.context = context;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(context, permissions);
        }
    }

    public static class PermissionRequest {
        private final Context context;
        private final String[] permissions;
        private Action<List<String>> granted;
        private Action<List<String>> denied;
        private Rationale<List<String>> rationale;

        PermissionRequest(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        public PermissionRequest onGranted(Action<List<String>> action) {
            this.granted = action;
            return this;
        }

        public PermissionRequest onDenied(Action<List<String>> action) {
            this.denied = action;
            return this;
        }

        public PermissionRequest rationale(Rationale<List<String>> rationale) {
            this.rationale = rationale;
            return this;
        }

        public void start() {
            final List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, p)
                        != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            // In this stub a rationale is shown for every permission not yet granted, unlike
            // AndPermission, which shows it only for the permissions the system flags with
            // shouldShowRequestPermissionRationale and otherwise asks straight away.
            if (!missing.isEmpty() && rationale != null) {
                rationale.showRationale(context, missing, new RequestExecutor() {
                    @Override
                    public void execute() {
                        ask();
                    }

                    @Override
                    public void cancel() {
                        if (denied != null) {
                            denied.onAction(missing);
                        }
                    }
                });
            } else {
                ask();
            }
        }

        private void ask() {
            PermissionBridgeFragment.request(context, permissions, new PermissionBridgeFragment.Result() {
                @Override
                public void onResult(List<String> grantedList, List<String> deniedList) {
                    if (deniedList.isEmpty()) {
                        if (granted != null) {
                            granted.onAction(grantedList);
                        }
                    } else if (denied != null) {
                        denied.onAction(deniedList);
                    }
                }
            });
        }
    }

    public static class InstallRequest {
        private final Context context;
        private File file;
        private Action<File> granted;
        private Action<File> denied;

        InstallRequest(Context context) {
            this.context = context;
        }

        public InstallRequest file(File file) {
            this.file = file;
            return this;
        }

        public InstallRequest onGranted(Action<File> action) {
            this.granted = action;
            return this;
        }

        public InstallRequest onDenied(Action<File> action) {
            this.denied = action;
            return this;
        }

        public void start() {
            if (file == null || !file.exists()) {
                if (denied != null) {
                    denied.onAction(file);
                }
                return;
            }
            // Without the install-unknown-apps grant, this stub reports denied at once, unlike
            // AndPermission, which opens the system setting for that grant and goes on to install
            // once it is given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !context.getPackageManager().canRequestPackageInstalls()) {
                if (denied != null) {
                    denied.onAction(file);
                }
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (granted != null) {
                granted.onAction(file);
            }
        }
    }
}
