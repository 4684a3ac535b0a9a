/*
 * Loads the user's private-course list for a view and reports either the reply's subjects or a
 * failure. getMyPrivateCourse lazily creates one MyPrivateCourseCall and runs a request tagged
 * with mTag and code 1470. destroy unsubscribes by that tag and detaches the view. No loading
 * dialog is involved.
 */
package com.kk.user.presentation.course.privately.presenter;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.request.MyPrivateCourseCall;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.privately.model.RequestMyPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.view.IMyPrivateCourseView;
import com.kk.http.base.HttpDataListener;

public class MyPrivateCoursePresenter extends BasePresenter implements HttpDataListener<ResponsePrivateCourseEntity> {
    private MyPrivateCourseCall mPrivateCourseBiz;
    private IMyPrivateCourseView mIMyPrivateCourseView;

    public MyPrivateCoursePresenter(IMyPrivateCourseView iMyPrivateCourseView) {
        this.mIMyPrivateCourseView = iMyPrivateCourseView;
    }
    
    @Override
    public void destroy() {
        super.destroy();
        if (mPrivateCourseBiz != null) {
            mPrivateCourseBiz.unSubscribe(mTag);
        }
        mIMyPrivateCourseView = null;
    }

    @Override
    public void onDataReady(ResponsePrivateCourseEntity response) {
        if (mIMyPrivateCourseView != null) {
            mIMyPrivateCourseView.success(response.getSubjects());
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        // The toast appears even after destroy; only the failed callback is guarded by the view
        // check.
        ToastUtil.showToast(msg);
        if (mIMyPrivateCourseView != null) {
            mIMyPrivateCourseView.failed();
        }
    }

    public void getMyPrivateCourse(String schedule_id) {
        if (mPrivateCourseBiz == null) {
            mPrivateCourseBiz = new MyPrivateCourseCall();
        }
        // A null schedule_id is normalised to an empty string, so the request never carries null.
        // The last argument is a fixed 10.
        mPrivateCourseBiz.execute(new RequestMyPrivateCourseEntity(mTag, 1470, this, TextUtils.isEmpty(schedule_id) ? "" : schedule_id, 10));
    }
}
