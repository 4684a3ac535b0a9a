/*
 * Fetches the live course purchase records under code 1893 with a bare BaseRequest that carries no
 * parameters, and passes the reply or the error message to one listener. The task is created on
 * first use and reused. destroy clears the view and unsubscribes the task by mTag, after which
 * replies are ignored.
 */
package com.kk.user.live.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.live.LiveCourseBuyRecordResponseEntity;
import com.kk.user.live.listener.LiveCourseRecordListener;
import com.kk.user.request.LiveCourseBuyRecordCall;

public class LiveCourseRecordPresenter extends BasePresenter implements HttpDataListener {
    private LiveCourseRecordListener view;
    private LiveCourseBuyRecordCall buyRecordTask;


    public LiveCourseRecordPresenter(LiveCourseRecordListener view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (buyRecordTask != null) {
            buyRecordTask.unSubscribe(mTag);
            buyRecordTask = null;
        }
    }

    public void getLiveCourseBuyRecord() {
        if (buyRecordTask == null) {
            buyRecordTask = new LiveCourseBuyRecordCall();
        }
        BaseRequest entity = new BaseRequest(mTag, 1893, this);
        buyRecordTask.execute(entity);
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) {
            if (requestCode == 1893) {
                view.getLiveCourseRecordFail(message);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            if (response.requestCode == 1893) {
                // The reply is cast to LiveCourseBuyRecordResponseEntity and passed on whole,
                // without checking its content.
                view.getLiveCourseRecordSuccess((LiveCourseBuyRecordResponseEntity) response);
            }
        }
    }

}
