/*
 * Backs a sport report screen. It fetches the report info (code 1540), fetches the report's page
 * data (code 1060) and posts a course comment (code 490), each through a task created on first use
 * and tagged with mTag. onDataReady drops a reply once the view has been cleared; otherwise it
 * closes the loading dialog and dispatches by code. Any failure only closes the dialog and shows
 * the message as a toast. destroy unsubscribes all three tasks before clearing the view.
 */
package com.kk.user.messagepop.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.messagepop.model.RequestSportReportEntity;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.common.messagepop.view.SportReportView;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.model.SubmitCourseCommentRequestEntity;
import com.kk.user.request.CourseCommentCall;
import com.kk.user.request.ReportDetailTask;
import com.kk.user.request.ReportInfoTask;
import com.kk.user.utils.LoadingDialogUtils;

public class SportReportPresenter extends BasePresenter implements HttpDataListener {
    private SportReportView view;
    private ReportInfoTask reportInfoTask;
    private CourseCommentCall courseCommentTask;
    private ReportDetailTask reportDetailTask;

    public SportReportPresenter(SportReportView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (reportInfoTask != null) {
            reportInfoTask.unSubscribe(mTag);
            reportInfoTask = null;
        }
        if (courseCommentTask != null) {
            courseCommentTask.unSubscribe(mTag);
            courseCommentTask = null;
        }
        if(reportDetailTask != null) {
            reportDetailTask.unSubscribe(mTag);
            reportDetailTask = null;
        }
        view = null;
    }

    public void getReportDetail(String sportId) {
        if (reportDetailTask == null) {
            reportDetailTask = new ReportDetailTask();
        }
        SportReportUrlRequestEntity entity = new SportReportUrlRequestEntity(mTag, 1060, this, sportId);
        reportDetailTask.execute(entity);
    }

    public void getReportInfo(String sportNum) {
        if (reportInfoTask == null) {
            reportInfoTask = new ReportInfoTask();
        }
        RequestSportReportEntity entity = new RequestSportReportEntity(mTag, 1540, this, sportNum);
        reportInfoTask.execute(entity);
    }

    public void postCourseComment(long courseId, String lessonId, String courseComment, String unitComment, String intro) {
        if (courseCommentTask == null) {
            courseCommentTask = new CourseCommentCall();
        }
        // An empty or null lessonId becomes 0; any other value is parsed with Long.valueOf, so
        // "42" gives 42, while non-numeric text throws NumberFormatException before any request is
        // sent. courseId passes through as given, 0 included.
        SubmitCourseCommentRequestEntity entity = new SubmitCourseCommentRequestEntity(mTag, 490, this,
                !(TextUtils.isEmpty(lessonId)) ? Long.valueOf(lessonId) : 0, (courseId != 0 ? courseId : 0), courseComment, unitComment, intro);
        courseCommentTask.execute(entity);

    }

    @Override
    public void onDataReady(HttpResponse data) {
        // Because this return comes before closeLoadingDialog, a reply that arrives after destroy
        // leaves any open loading dialog as it is.
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();

        switch (data.requestCode) {
            case 1540:
                ResponseSportReportEntity entity = (ResponseSportReportEntity) data;
                view.getInfoSuccess(entity);
                break;
            case 490:
                SubmitEntity courseCommentEntity = (SubmitEntity) data;
                // A reply that reached onDataReady can still have submit false; that case only
                // shows a retry toast and never tells the view.
                if (courseCommentEntity.submit) {
                    ToastUtil.showToast("提交成功");
                    view.upLoadSuccess();
                } else {
                    ToastUtil.showToast("提交失败,请重试");
                }
                break;
            case 1060:
                SportReportUrlResponseEntity reportUrlResponseEntity = (SportReportUrlResponseEntity) data;
                view.getH5DetailSuccess(reportUrlResponseEntity);
                break;


        }

    }

    @Override
    public void onDataError(int requestCode, String errorMessage) {
        // Errors are not split by request code, so all three requests share this toast-only path
        // and the view receives no failure callback.
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(errorMessage);

    }
}
