package com.kk.user.presentation.equip.view;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * Passes map screenshots to the activity. The upload is prepared only when saving returns the
 * saved files; otherwise the loading dialog closes.
 */
class MapScreenShotListener implements AMap.OnMapScreenShotListener {

    final WeRunNewActivityRebuild activity;

    MapScreenShotListener(WeRunNewActivityRebuild activity) {
        this.activity = activity;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        java.util.HashMap<String, java.io.File> mapFiles = activity.saveScreenShot(
                bitmap
        );
        if (mapFiles == null) {
            LoadingDialogUtils.closeLoadingDialog();
            return;
        }
        activity.prepareUpload();
    }

    /**
     * Screenshots delivered through this two-argument callback are not handled.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }
}
