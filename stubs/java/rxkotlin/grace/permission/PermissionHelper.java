package rxkotlin.grace.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.PermissionBridgeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rxkotlin.grace.permission.callback.PermissionCallback;

/**
 * Stand-in for rxkotlin.grace.permission, which no registry serves. Each requestX() names a
 * group of runtime permissions; launcher asks the system for them (through the same bridge as
 * the AndPermission stand-in, ActivityCompat's request on a FragmentActivity) and reports
 * whether all were granted.
 */
public class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public PermissionHelper(Fragment fragment) {
        this.context = fragment.getActivity();
    }

    /** Media permissions apply to apps that target API 33 or later; older targets keep external storage. */
    private String[] storage() {
        if (Build.VERSION.SDK_INT >= 33 && context.getApplicationInfo().targetSdkVersion >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static String[] join(String[]... groups) {
        List<String> all = new ArrayList<>();
        for (String[] group : groups) {
            all.addAll(Arrays.asList(group));
        }
        return all.toArray(new String[0]);
    }

    public Request requestLocation() {
        return new Request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public Request requestCamera() {
        return new Request(new String[]{Manifest.permission.CAMERA});
    }

    public Request requestStorage() {
        return new Request(storage());
    }

    public Request requestCameraStorage() {
        return new Request(join(new String[]{Manifest.permission.CAMERA}, storage()));
    }

    public Request requestCameraMicroPhoneStorage() {
        return new Request(join(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, storage()));
    }

    public Request requestPhone() {
        return new Request(new String[]{Manifest.permission.CALL_PHONE});
    }

    public class Request {
        private final String[] permissions;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        public void launcher(final PermissionCallback callback) {
            PermissionBridgeFragment.request(context, permissions, new PermissionBridgeFragment.Result() {
                @Override
                public void onResult(List<String> granted, List<String> denied) {
                    if (callback != null) {
                        callback.launch(denied.isEmpty());
                    }
                }
            });
        }
    }
}
