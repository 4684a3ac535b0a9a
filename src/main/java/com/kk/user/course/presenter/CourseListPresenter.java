/*
 * Fetches two course lists, the online courses filtered by kind, category, type and order, and the
 * exclusive courses by page, and hands either result to the same view callback. Each fetch lazily
 * builds its task, sends a request tagged with mTag and a fixed request code, and onDataReady uses
 * that code to pick the handler. Both handlers and the error path close the loading dialog and act
 * only while the view is still attached; destroy unsubscribes the tasks and detaches the view.
 */
package com.kk.user.course.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestExclusiveEntity;
import com.kk.user.presentation.course.online.model.RequestOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseExclusiveCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseOnlineCourseEntity;
import com.kk.user.presentation.course.online.view.PracticeCoursesCallback;
import com.kk.user.request.ExclusiveCourseTask;
import com.kk.user.request.OnlineCoursesCall;
import com.kk.user.utils.LoadingDialogUtils;

public class CourseListPresenter extends BasePresenter implements HttpDataListener {

    /**
     * Set to null by destroy; every callback checks it, so replies that arrive after destroy
     * change nothing on screen.
     */
    private PracticeCoursesCallback view;
    private OnlineCoursesCall onlineCourseTask;
    private ExclusiveCourseTask exclusiveCourseTask;

    public CourseListPresenter(PracticeCoursesCallback view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();

        // Unsubscribing by mTag matches the tag both requests are built with, so pending replies
        // for this presenter are dropped.
        if (onlineCourseTask != null) {
            onlineCourseTask.unSubscribe(mTag);
            onlineCourseTask = null;
        }

        if (exclusiveCourseTask != null) {
            exclusiveCourseTask.unSubscribe(mTag);
            exclusiveCourseTask = null;
        }

        view = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // requestCode echoes the code given when the request was built: 940 comes from getCourse
        // and 1360 from getExclusiveCourse. Any other code falls through and is ignored.
        switch (response.requestCode) {
            case 940:
                onGetCourse(response);
                break;
            case 1360:
                onGetExclusiveCourse(response);
                break;
        }
    }

    @Override
    public void onDataError(int errorCode, String message) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(message);
        }
    }

    private void onGetCourse(HttpResponse response) {
        final ResponseOnlineCourseEntity entity = (ResponseOnlineCourseEntity) response;
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            view.onSuccess(entity.getCourse());
        }
    }

    public void getCourse(String kind, String category,String type, String order) {
        // Built on first use and reused for later calls, so destroy has a single instance to
        // unsubscribe.
        if (onlineCourseTask == null) {
            onlineCourseTask = new OnlineCoursesCall();
        }
        onlineCourseTask.execute(new RequestOnlineCourseEntity(mTag, 940, this, kind,category,type,order));
    }

    //获取专属课程
    private void onGetExclusiveCourse(HttpResponse response) {
        final ResponseExclusiveCourseEntity entity = (ResponseExclusiveCourseEntity) response;
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            view.onSuccess(entity.courses);
        }
    }

    public void getExclusiveCourse(String page) {
        if (exclusiveCourseTask == null) {
            exclusiveCourseTask = new ExclusiveCourseTask();
        }
        // The page string goes into the request unchanged; its reply returns under code 1360 to
        // onGetExclusiveCourse.
        exclusiveCourseTask.execute(new RequestExclusiveEntity(mTag, 1360, this, page));
    }

}
