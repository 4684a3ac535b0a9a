/*
 * Loads the action item data for one course and passes it, or a failure signal, to a view
 * callback. onCourseVideoList lazily builds one task, reuses it, and sends a request tagged with
 * code 400.
 */
package com.kk.user.course.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.RequestCourseCacheEntity;
import com.kk.user.presentation.course.online.view.CourseItemCallback;
import com.kk.user.request.CourseActionCall;

public class CourseVideoCachePresenter extends BasePresenter implements HttpDataListener {
    private CourseItemCallback view;
    private CourseActionCall cacheTask;

    public CourseVideoCachePresenter(CourseItemCallback view) {
        this.view = view;
    }

    /**
     * Every reply is cast to CourseItem1 without checking the request code, since this presenter
     * sends only one kind of request.
     */
    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            view.onSuccess((CourseItem1) response);
        }
    }

    @Override
    public void onDataError(int errorCode, String message) {
        // The error code and message are not passed on; the view only learns that the load failed.
        if (view != null) {
            view.onFaild();
        }
    }

    public void onCourseVideoList(String courseId) {
        if (this.cacheTask == null) {
            this.cacheTask = new CourseActionCall();
        }
        this.cacheTask.execute(new RequestCourseCacheEntity(mTag, 400, this, courseId));
    }
}
