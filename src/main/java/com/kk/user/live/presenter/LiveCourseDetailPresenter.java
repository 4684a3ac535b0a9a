/*
 * Loads one live course's detail and sends a support action for a coach, each through its own task
 * created on first use. getLiveCourseDetail sends the course id under code 1910, and its reply or
 * error reaches the listener through the shared callbacks by that code. supportCocach sends the
 * coach id under code 1911. destroy clears the view and unsubscribes both tasks by mTag.
 */
package com.kk.user.live.presenter;

import android.util.Log;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.live.LiveCourseDetailRequestEntity;
import com.kk.user.entity.live.LiveCourseDetailResponseEntity;
import com.kk.user.entity.live.LiveCourseSupportRequestEntity;
import com.kk.user.live.listener.LiveCourseDetailListener;
import com.kk.user.request.CoachSupportRequest;
import com.kk.user.request.LiveCourseDetailCall;

public class LiveCourseDetailPresenter extends BasePresenter implements HttpDataListener {
    private LiveCourseDetailListener view;

    private LiveCourseDetailCall detailTask;
    private CoachSupportRequest supportTask;

    public LiveCourseDetailPresenter(LiveCourseDetailListener view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the view first turns any reply still on its way into a no-op, since both
        // callbacks check it.
        this.view = null;
        if (detailTask != null) {
            detailTask.unSubscribe(mTag);
            detailTask = null;
        }
        if (supportTask != null) {
            supportTask.unSubscribe(mTag);
            supportTask = null;
        }
    }

    public void getLiveCourseDetail(String courseId) {
        if (detailTask == null) {
            detailTask = new LiveCourseDetailCall();
        }
        // The course id is passed as given; code 1910 matches the checks in both callbacks.
        LiveCourseDetailRequestEntity entity = new LiveCourseDetailRequestEntity(mTag, 1910, this, courseId);
        detailTask.execute(entity);
    }

    @Override
    public void onDataError(int requestCode, String message) {
        if (view != null) {
            if (requestCode == 1910) {
                Log.e("wl", "onDataError: " + message);
                view.getLiveCourseDetailFail(message);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            if (response.requestCode == 1910) {
                view.getLiveCourseDetailSuccess((LiveCourseDetailResponseEntity) response);
            }
        }
    }

    public void supportCocach(String coachId) {
        if (supportTask == null) {
            supportTask = new CoachSupportRequest();
        }
        // One task is reused across calls, and each call builds a new request with the given coach
        // id.
        LiveCourseSupportRequestEntity entity = new LiveCourseSupportRequestEntity(mTag, 1911, this, coachId);
        supportTask.execute(entity);
    }

}
