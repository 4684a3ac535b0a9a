/*
 * Saves the full set of body data in one request, code 870, sent through a BodyDataExecutor
 * created on first use, and reports success to an UploadOkView. uploadTarget builds the
 * BodyDataRequest. For that code only, onDataReady closes the dialog, shows a saved toast and
 * calls uploadOK. onDataError closes the dialog and toasts the message. destroy unsubscribes the
 * executor by mTag and drops the view.
 */
package com.kk.user.profile;

import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.personal.view.UploadOkView;
import com.kk.user.request.BodyDataExecutor;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class TargetUploadPresenter extends BasePresenter implements HttpDataListener {

    private BodyDataExecutor uploadExecutor;

    private UploadOkView view;

    public TargetUploadPresenter(UploadOkView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (uploadExecutor != null) {
            uploadExecutor.unSubscribe(mTag);
            uploadExecutor = null;
        }

        view = null;
    }

    @Override
    public void onDataError(int code, String error) {
        // Errors get no per-code handling, and the view is never told about a failure.
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(error);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 870:

                if (view != null) {
                    LoadingDialogUtils.closeLoadingDialog();
                    ToastUtil.showToast("保存成功");
                    view.uploadOK();
                }

                break;
            default:
                break;
        }
    }

    public void uploadTarget(String birthday, String height, String weight, String pulse, String targetWeight) {

        if (uploadExecutor == null) {
            uploadExecutor = new BodyDataExecutor();
        }

        // The arguments follow BodyDataRequest's order, with pulse before targetWeight.
        BodyDataRequest request = new BodyDataRequest(mTag, 870, this,
                birthday, height, weight, pulse, targetWeight);
        uploadExecutor.execute(request);
    }
}
