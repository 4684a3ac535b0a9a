/*
 * Handles the result of a cast started from the device list. On success it marks the device as
 * selected, closes the popup and starts transport polling on the UI thread; on failure it shows a
 * toast.
 */
package com.kk.user.presentation.live.widget;

import com.kk.dlnacling.DlnaClingObserver;
import com.kk.tool.util.ToastUtil;

class CastCallback extends DlnaClingObserver.SimpleExecuteCallback {

    final CastPopupWindow popupWindow;

    final CastPopupWindow.CastDevice device;

    CastCallback(CastPopupWindow popupWindow, CastPopupWindow.CastDevice device) {
        this.popupWindow = popupWindow;
        this.device = device;
    }

    @Override
    public void callback(boolean result) {
        if (result) {
            // Posting to the anchor view runs these popup updates on that view's UI thread.
            popupWindow.anchorView.post(() -> {
                // This must come before dismiss(): with selectedItem non-null, dismiss() skips
                // destroy(), so discovery and polling stay alive.
                popupWindow.selectedItem = device;
                popupWindow.dismiss();
                popupWindow.scheduleTransportCheck();
            });
        } else {
             ToastUtil.showToast("投屏失败");
        }
    }
}
