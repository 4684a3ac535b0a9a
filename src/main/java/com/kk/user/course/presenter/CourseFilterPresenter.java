/*
 * Presenter that requests course filter data with request code 1250 through a CourseFilterModel
 * created on first use, and hands the typed SportCourse reply to the view. Both outcomes close the
 * loading dialog. The toast and the success callback reach the view only while it is attached, and
 * destroy unsubscribes the model and drops the view.
 */
package com.kk.user.course.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.online.model.SportCourse;
import com.kk.user.presentation.course.online.view.CourseFilterCallback;
import com.kk.user.request.CourseFilterModel;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * The listener is typed with SportCourse, so onDataReady receives the reply already typed and
 * needs no request-code switch.
 */
public class CourseFilterPresenter extends BasePresenter implements HttpDataListener<SportCourse> {
    private CourseFilterCallback view;
    private CourseFilterModel courseFilterModel;

    public CourseFilterPresenter(CourseFilterCallback view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (courseFilterModel != null) {
            courseFilterModel.unSubscribe(mTag);
            courseFilterModel = null;
        }
        view = null;
    }

    public void onCourseFilterList() {
        if (courseFilterModel == null) {
            courseFilterModel = new CourseFilterModel();
        }
        courseFilterModel.execute(new BaseRequest(mTag, 1250, this));
    }


    @Override
    public void onDataError(int requestCode, String error) {
        LoadingDialogUtils.closeLoadingDialog();
        if (view != null) {
            ToastUtil.showToast(error);
        }
    }

    @Override
    public void onDataReady(SportCourse sportCoursev2) {
        LoadingDialogUtils.closeLoadingDialog();
        if (view != null) {
            view.success(sportCoursev2);
        }
    }

}
