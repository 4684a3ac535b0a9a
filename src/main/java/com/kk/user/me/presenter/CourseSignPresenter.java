/*
 * Serves a course detail screen with four requests: loading a class's information (630),
 * cancelling a booking (610), fetching a sports report URL (520) and signing in by a scanned code
 * (640). Each request goes through its own task, built with the presenter and tagged with mTag and
 * its code. Successes are cast by code and passed to a matching view method, while errors of any
 * code are shown only as a toast. Once destroy clears the view, both callbacks return without
 * touching the dialog.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CancelBookCourseRequestEntity;
import com.kk.user.presentation.me.model.CourseInformationRequestEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.CourseSignRequestEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.view.CourseInfoSignView;
import com.kk.user.request.CancelBookCourseCall;
import com.kk.user.request.CourseInformationTask;
import com.kk.user.request.CourseSignTask;
import com.kk.user.request.ReportDetailTask;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 功能：获取上课状态
 */

public class CourseSignPresenter extends BasePresenter implements HttpDataListener {

    private CourseInfoSignView view;
    private CourseInformationTask courseInfoTask = new CourseInformationTask();
    private CancelBookCourseCall cancelBookTask = new CancelBookCourseCall();
    private ReportDetailTask sportReportTask = new ReportDetailTask();
    private CourseSignTask courseSignTask = new CourseSignTask();

    public CourseSignPresenter(CourseInfoSignView view) {
        this.view = view;
    }

    public void getCourseInformation(long classesId, long userClassesId) {
        courseInfoTask.execute(new CourseInformationRequestEntity(mTag, 630, this, classesId, userClassesId));
    }

    public void cancelBookCourse(long classesId, String userSubjectUuid, long userClassesId) {
        // userSubjectUuid is a String while both ids are longs. A successful cancel is reported as
        // a SubmitEntity, passed to the view whatever its submit flag.
        cancelBookTask.execute(new CancelBookCourseRequestEntity(mTag, 610, this, classesId, userSubjectUuid, userClassesId));
    }

    // 获取发挥报告
    public void getSportReportUrl(String classId) {
        sportReportTask.execute(new SportReportUrlRequestEntity(mTag, 520, this, classId));
    }

    // 扫码上课
    public void doCourseSign(String signContent) {
        courseSignTask.execute(new CourseSignRequestEntity(mTag, 640, this, signContent));
    }


    @Override
    public void onDataError(int requestCode, String msg) {
        // No error reaches the view through a method of its own; the message is toasted whatever
        // the request code, so the view gets no per-request failure signal.
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();
        int requestCode = data.requestCode;
        // A code outside these four is ignored once the dialog has closed.
        if (requestCode == 630) {
            view.onGetCourseInformationOk((CourseInformationResponseEntity) data);
        } else if (requestCode == 610) {
            view.onCancelBookOk((SubmitEntity) data);
        } else if(requestCode == 520) {
            SportReportUrlResponseEntity entity = (SportReportUrlResponseEntity) data;
            view.onGetSportReportUrl(entity);
        } else if (640 == requestCode) {
            view.onScanSignResult((SignResultEntity) data);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // All tasks are unsubscribed; only the info and cancel tasks are cleared here. Calling
        // getCourseInformation or cancelBookCourse after destroy throws.
        cancelBookTask.unSubscribe(mTag);
        courseInfoTask.unSubscribe(mTag);
        sportReportTask.unSubscribe(mTag);
        courseSignTask.unSubscribe(mTag);
        cancelBookTask = null;
        courseInfoTask = null;
    }
}
