/*
 * Sends two private-course requests for one view: booking a new slot, and adjusting or cancelling
 * an existing one. Both replies go to the same view callback. Each request method shows a waiting
 * dialog on the attached view, creates its call object on first use, and runs a request entity.
 * The entity carries the presenter's mTag, a request code and this presenter as listener. Replies
 * come back through onDataReady or onDataError, which close the dialog only while a view is still
 * attached.
 */
package com.kk.user.presentation.course.privately.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.request.AdjustPrivateCourseTask;
import com.kk.user.request.BookPrivateCourseCall;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.privately.model.RequestBookPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponseAdjustNewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.view.INewPrivateCourseView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class BookNewPrivateCoursePresenter extends BasePresenter implements HttpDataListener {
    private INewPrivateCourseView mINewPrivateCourseView;

    private BookPrivateCourseCall mBookNewPrivateCourseBiz;
    private AdjustPrivateCourseTask mAdjustNewPrivateCourseBiz;

    public BookNewPrivateCoursePresenter(INewPrivateCourseView iNewPrivateCourseView) {
        this.mINewPrivateCourseView = iNewPrivateCourseView;
    }

    public void bookNewPrivateCourse(String gymId, String date, String time, String cityId) {
        if (mINewPrivateCourseView != null) {
            mINewPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.wait_tips));
        }
        // The call object is made once and reused by later bookings; destroy nulls it, so a later
        // request would build a fresh one.
        if (mBookNewPrivateCourseBiz == null) {
            mBookNewPrivateCourseBiz = new BookPrivateCourseCall();
        }
        // Request code 1460 is the value onDataReady switches on to recognise this reply.
        mBookNewPrivateCourseBiz.execute(new RequestBookPrivateCourseEntity(gymId, date, time, cityId, mTag, 1460, this));
    }

    public void AdjustNewPrivateCourse(String ID, String gymId, String date, String time, String cityId, String isCancel, String remark) {
        if (mINewPrivateCourseView != null) {
            mINewPrivateCourseView.showLoadingDialog(KKApplication.getApp().getString(R.string.wait_tips));
        }
        if (mAdjustNewPrivateCourseBiz == null) {
            mAdjustNewPrivateCourseBiz = new AdjustPrivateCourseTask();
        }
        // This entity is the outgoing request here despite its name. Code 1480 goes to the same
        // branch as a booking in onDataReady.
        mAdjustNewPrivateCourseBiz.execute(new ResponseAdjustNewPrivateCourseEntity
                (ID, gymId, date, time, cityId, isCancel, remark, mTag, 1480, this));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unsubscribing uses the same mTag every request carried. Nulling the view afterwards
        // makes any late reply or error a no-op, including closing the dialog.
        if (mBookNewPrivateCourseBiz != null) {
            mBookNewPrivateCourseBiz.unSubscribe(mTag);
            mBookNewPrivateCourseBiz = null;
        }
        if (mAdjustNewPrivateCourseBiz != null) {
            mAdjustNewPrivateCourseBiz.unSubscribe(mTag);
            mAdjustNewPrivateCourseBiz = null;
        }
        mINewPrivateCourseView = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (mINewPrivateCourseView != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Any code other than 1460 or 1480 only closes the dialog and reaches no view
            // callback.
            switch (response.requestCode) {
                case 1460:
                case 1480:
                    mINewPrivateCourseView.bookNewPrivateCourseCallBack((ResponsePrivateCourseSubscribeEntity) response);
                    break;
            }
        }
    }

    @Override
    public void onDataError(int code, String msg) {
        if (mINewPrivateCourseView != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(msg);
        }
    }

}
