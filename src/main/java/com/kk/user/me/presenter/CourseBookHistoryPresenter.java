/*
 * Loads a user's course booking history with request code 600 and passes a success to the view as
 * a CourseBookHistoryResponseEntity. One task is created with the presenter and released in
 * destroy. After that, getCourseBookHistory must not be called, because the task field is then
 * null.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryRequestEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.presentation.me.view.CourseBookHistoryView;
import com.kk.user.request.CourseBookHistoryTask;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 功能：预约记录查询
 */

public class CourseBookHistoryPresenter extends BasePresenter implements HttpDataListener {

    private CourseBookHistoryView view;
    private CourseBookHistoryTask bookHistoryTask = new CourseBookHistoryTask();

    public CourseBookHistoryPresenter(CourseBookHistoryView view) {
        this.view = view;
    }

    public void getCourseBookHistory(String userId) {
        bookHistoryTask.execute(new CourseBookHistoryRequestEntity(mTag, 600, this, userId));
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // The error message is toasted for any request code, but only a 600 failure also calls
            // the view's failure method.
            ToastUtil.showToast(msg);
            if (requestCode == 600) {
                view.onGetHistoryFaild();
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        // Results that arrive after destroy are dropped before the dialog is touched.
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();
        int requestCode = data.requestCode;
        if (600 == requestCode) {
            CourseBookHistoryResponseEntity entity = (CourseBookHistoryResponseEntity) data;
            view.onGetHistoryOk(entity);
        }else if(requestCode == 610) {
            SubmitEntity entity = (SubmitEntity) data;
            view.onCancelBookOk(entity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        bookHistoryTask.unSubscribe(mTag);
        bookHistoryTask = null;
    }
}
