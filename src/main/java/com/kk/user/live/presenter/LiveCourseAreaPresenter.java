/*
 * Fetches two independent parts of the live course screen: the course area under code 1892 and the
 * live class list under code 1894, each through its own task created on first use. Replies and
 * errors for both arrive at the shared onDataReady and onDataError, which route by request code to
 * the matching success or failure method of the one listener. The two requests can be made in any
 * order. destroy clears the view and unsubscribes both tasks by mTag, so replies that come later
 * are dropped.
 */
package com.kk.user.live.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.live.LiveClassListResponseEntity;
import com.kk.user.entity.live.LiveCourseAreaResponseEntity;
import com.kk.user.live.listener.LiveCourseAreaListener;
import com.kk.user.request.LiveClassListFetcher;
import com.kk.user.request.LiveCourseAreaCall;

public class LiveCourseAreaPresenter extends BasePresenter implements HttpDataListener {
    private LiveCourseAreaListener view;

    private LiveCourseAreaCall courseAreaTask;
    private LiveClassListFetcher liveListTask;

    public LiveCourseAreaPresenter(LiveCourseAreaListener view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (courseAreaTask != null) {
            courseAreaTask.unSubscribe(mTag);
            courseAreaTask = null;
        }
        if (liveListTask != null) {
            liveListTask.unSubscribe(mTag);
            liveListTask = null;
        }
    }

    public void getLiveCourseArea() {
        if (courseAreaTask == null) {
            courseAreaTask = new LiveCourseAreaCall();
        }
        // Code 1892 is what routes this reply to getLiveCourseAreaSuccess and its error to
        // getLiveCourseAreaFail.
        BaseRequest entity = new BaseRequest(mTag, 1892, this);
        courseAreaTask.execute(entity);
    }

    public void getLiveListData() {
        if (liveListTask == null) {
            liveListTask = new LiveClassListFetcher();
        }
        BaseRequest entity = new BaseRequest(mTag, 1894, this);
        liveListTask.execute(entity);
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) {
            if (requestCode == 1892) {
                view.getLiveCourseAreaFail(message);
            }
            if (requestCode == 1894) {
                view.getLiveClassListFail(message);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            // These are separate ifs rather than else branches, but a response carries a single
            // code, so at most one of them runs.
            if (response.requestCode == 1892) {
                view.getLiveCourseAreaSuccess((LiveCourseAreaResponseEntity) response);
            }
            if (response.requestCode == 1894) {
                view.getLiveListDataSucess((LiveClassListResponseEntity) response);
            }
        }
    }

}
