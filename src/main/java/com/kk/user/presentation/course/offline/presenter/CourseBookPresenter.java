/*
 * Loads a timetable for a date range and cancels bookings for an OfflineCourseView, with both
 * calls reporting to this one listener. Each public method creates its call object on first use,
 * shows a loading message and sends a request tagged with mTag and its own code: 620 for the
 * timetable, 610 for a cancel. onDataReady switches on that code to cast the response to the
 * matching type. Cancel outcomes are shown as toasts that prefer the server's reason over fixed
 * text. Errors from either request become a toast of the server message, without telling the
 * requests apart.
 */
package com.kk.user.presentation.course.offline.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.view.OfflineCourseView;
import com.kk.user.presentation.course.offline.model.RequestTimeTableEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;
import com.kk.user.presentation.me.model.CancelBookCourseRequestEntity;
import com.kk.user.request.CancelBookCourseCall;
import com.kk.user.request.TimeTableCall;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * @Description: 排课
 */
public class CourseBookPresenter extends BasePresenter implements HttpDataListener {
    private OfflineCourseView view;
    private TimeTableCall timeTableRequest;
    private CancelBookCourseCall cancelBookRequest;

    public CourseBookPresenter(OfflineCourseView view) {
        this.view = view;
    }

    /**
     * The three arguments go unchanged into the request entity; the view learns of success only
     * through onDataReady's 610 branch.
     */
    public void canCelBook(long booking_id, String reason, long customer_id) {
        if (cancelBookRequest == null) {
            cancelBookRequest = new CancelBookCourseCall();
        }
        if (view != null) {
            view.showLoadingView("正在取消...");
        }
        cancelBookRequest.execute(new CancelBookCourseRequestEntity(mTag, 610, this, booking_id, reason, customer_id));
    }

    public void getTableList(String start_at, String end_at) {
        if (timeTableRequest == null) {
            timeTableRequest = new TimeTableCall();
        }
        if (view != null) {
            view.showLoadingView("正在加载...");
        }
        // Code 620 selects the ResponseTimeTableEntity cast in onDataReady.
        timeTableRequest.execute(new RequestTimeTableEntity(start_at, end_at,mTag, 620, this));
    }


    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            // The dialog is closed only while a view is attached; with a null view the response is
            // ignored entirely.
            LoadingDialogUtils.closeLoadingDialog();
            switch (response.requestCode) {
                case 620:
                    ResponseTimeTableEntity timeTableEntity = (ResponseTimeTableEntity) response;
                    view.getTableListSuccess(timeTableEntity);
                    break;
                case 610:
                    SubmitEntity submitEntity = (SubmitEntity) response;
                    // The submit flag decides whether cancelBookSuccess is called, and a non-null
                    // reason replaces the default toast in both outcomes. For example, submit true
                    // with a null reason toasts the default success text, while submit false with
                    // reason "x" toasts "x" and the view is not notified.
                    if (submitEntity.submit) {
                        view.cancelBookSuccess();
                        if(submitEntity.reason != null){
                            ToastUtil.showToast(submitEntity.reason);
                        }else {
                            ToastUtil.showToast("取消成功");
                        }
                    }else {
                        if(submitEntity.reason != null){
                            ToastUtil.showToast(submitEntity.reason);
                        }else {
                            ToastUtil.showToast("取消失败");
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onDataError(int errorId, String errorMessage) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Both requests share this handler and errorId is not inspected, so a failed timetable
            // load and a failed cancel look the same to the user.
            ToastUtil.showToast(errorMessage);
        }
    }
}
