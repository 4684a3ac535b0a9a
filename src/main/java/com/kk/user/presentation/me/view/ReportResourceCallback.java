/*
 * Receives the AppResourceManager reply for MyReportActivity's blank page. Resource 261 with an
 * entity is handed to BlankPagerRunnable on the UI thread. Any other tag, a null entity or a
 * reported failure shows the message as a toast and finishes the activity. The voice callback does
 * nothing here.
 */
package com.kk.user.presentation.me.view;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.event.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;

class ReportResourceCallback implements AppResourceManager.ResourceCallback {
    final MyReportActivity activity;

    ReportResourceCallback(MyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKKAppResourseOK(int tag, final AppResourceEntity entity) {
        if (tag == 261 && entity != null) {
            activity.runOnUiThread(new BlankPagerRunnable(this, entity));
        } else {
            onKKAppResourseFail(activity.getString(R.string.error));
        }
    }

    @Override
    public void onKKAppResourseFail(String errorMessage) {
        ToastUtil.showToast(errorMessage);
        activity.finish();
    }


    @Override
    public void onKKAppResourceVoice(AppVoiceResourceEntity appResource) {
    }
}
