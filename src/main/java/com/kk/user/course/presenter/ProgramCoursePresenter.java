/*
 * Presenter for a program course screen. It loads the course video list (request code 410) and
 * lets the user leave the current plan (code 1130), each through its own model created on first
 * use, with this object as listener. Replies reach the view only while it is attached. destroy
 * unsubscribes both models by mTag and drops the view.
 */
package com.kk.user.course.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;
import com.kk.user.presentation.course.online.view.ProgramCourseView;
import com.kk.user.request.ExitPlanModel;
import com.kk.user.request.ProgramCourseCall;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class ProgramCoursePresenter extends BasePresenter implements HttpDataListener {
    private ProgramCourseView view;
    private ProgramCourseCall courseVideoListModel;
    private ExitPlanModel exitPlanModel;

    public ProgramCoursePresenter(ProgramCourseView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (courseVideoListModel != null) {
            courseVideoListModel.unSubscribe(mTag);
            courseVideoListModel = null;
        }
        if (exitPlanModel != null) {
            exitPlanModel.unSubscribe(mTag);
            exitPlanModel = null;
        }
        view = null;
    }

    public void exitPlan() {
        if (exitPlanModel == null) {
            exitPlanModel = new ExitPlanModel();
        }
        exitPlanModel.execute(new BaseRequest(mTag, 1130, this));
    }

    public void onCourseVideoList() {
        if (courseVideoListModel == null) {
            courseVideoListModel = new ProgramCourseCall();
        }
        courseVideoListModel.execute(new BaseRequest(mTag, 410, this));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // Unlike the other presenters, the loading dialog and the error toast are handled only
        // while a view is attached, so after destroy a failure does nothing. onFaild fires for
        // failures of either request.
        if (view != null) {
            view.onFaild();
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(error);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            switch (response.requestCode) {
                case 410:
                    ResponseProgramCourseEntity entity1 = (ResponseProgramCourseEntity) response;
                    view.onSuccess(entity1);
                    break;
                case 1130:
                    SubmitEntity entity = (SubmitEntity) response;
                    // The server's reason text, when present, replaces the default success or
                    // failure string. exitPlanSuccess is called only when submit is true.
                    if (entity.submit) {
                        view.exitPlanSuccess();
                        if (entity.reason != null) {
                            ToastUtil.showToast(entity.reason);
                        } else {
                            ToastUtil.showToast(R.string.exitPlan_ok);
                        }
                    } else {
                        if (entity.reason != null) {
                            ToastUtil.showToast(entity.reason);
                        } else {
                            ToastUtil.showToast(R.string.emit_fail);
                        }
                    }
                    break;
            }
        }
    }

}
