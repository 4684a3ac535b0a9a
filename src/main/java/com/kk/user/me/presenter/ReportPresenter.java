/*
 * Loads the latest report (code 680) and the user profile (code 1100). The report task is created
 * with the presenter; the profile task is created on first use. onDataReady handles the profile
 * before checking the view, so UserProfileStore is updated even after destroy, and the view is
 * refreshed only if it is still attached. The report is passed to the view only while it is
 * attached. Errors close the dialog and show a toast.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.presentation.me.model.LatestReportRequestEntity;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;
import com.kk.user.presentation.me.view.LatestReportView;
import com.kk.user.request.LatestReportCall;
import com.kk.user.request.UserProfileFetcher;
import com.kk.user.utils.LoadingDialogUtils;

public class ReportPresenter extends BasePresenter implements HttpDataListener {
    private UserProfileFetcher profileTask;
    private LatestReportCall reportTask = new LatestReportCall();
    private LatestReportView view;

    public ReportPresenter(LatestReportView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        this.reportTask.unSubscribe(mTag);
        // reportTask is nulled, so getLastReport must not be called after destroy.
        this.reportTask = null;
        if (this.profileTask != null) {
            this.profileTask.unSubscribe(mTag);
            this.profileTask = null;
        }
    }

    /**
     * onDataReady matches the report by the fixed code 680, not by the requestCode argument, which
     * only travels inside the request entity.
     */
    public void getLastReport(int requestCode) {
        this.reportTask.execute(new LatestReportRequestEntity(mTag, 680, this, requestCode));
    }

    public void getProfile() {
        if (this.profileTask == null) {
            this.profileTask = new UserProfileFetcher();
        }
        this.profileTask.execute(new BaseRequest(mTag, 1100, this));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        // This branch runs without a view, so a profile response that arrives after destroy still
        // replaces the stored profile.
        if (httpResponse.requestCode == 1100) {
            KKUserProfileEntity profileEntity = (KKUserProfileEntity) httpResponse;
            UserProfileStore.initProfile(profileEntity);
            if (this.view != null) {
                LoadingDialogUtils.closeLoadingDialog();
                this.view.refreshAllItem();
                return;
            }
            return;
        }
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            if (httpResponse.requestCode == 680) {
                this.view.onGetReportOk((LatestReportResponseEntity) httpResponse);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(msg);
        }
    }
}
