/*
 * Runs three coupon requests: the user's coupon list, the coupons for a course, and a coupon
 * transfer. Each request has its own task, created on first use and reused after that. Every
 * request carries mTag and this presenter as listener, and onDataReady tells responses apart by
 * the fixed codes 1520, 1530 and 1870, casting each response to the matching entity. Both list
 * requests end in the same view method, getCouponListSuccess. destroy unsubscribes whichever tasks
 * exist and drops the view, after which all responses are ignored.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.RequestTransferCoupon;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponListEntity;
import com.kk.user.presentation.me.model.ResponseTransferCouponEntity;
import com.kk.user.presentation.me.view.CouponTransferView;
import com.kk.user.request.MyCouponCall;
import com.kk.user.request.ProjectCouponListFetcher;
import com.kk.user.request.TransferCouponFetcher;

public class CouponPresenter extends BasePresenter implements HttpDataListener {
    /**
     * These three tasks stay null until their request method is first called, so destroy checks
     * each one before unsubscribing.
     */
    private MyCouponCall couponListTask;
    private ProjectCouponListFetcher projectCouponTask;
    private TransferCouponFetcher transferTask;
    private CouponTransferView view;

    public CouponPresenter(CouponTransferView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.couponListTask != null) {
            this.couponListTask.unSubscribe(mTag);
            this.couponListTask = null;
        }
        if (this.projectCouponTask != null) {
            this.projectCouponTask.unSubscribe(mTag);
            this.projectCouponTask = null;
        }
        if (this.transferTask != null) {
            this.transferTask.unSubscribe(mTag);
            this.transferTask = null;
        }
        this.view = null;
    }

    public void getCouponList() {
        if (this.couponListTask == null) {
            this.couponListTask = new MyCouponCall();
        }
        this.couponListTask.execute(new BaseRequest(mTag, 1520, this));
    }

    /**
     * onDataReady matches this response by the fixed code 1530, not by the caller's requestCode
     * argument, which only travels inside the request entity.
     */
    public void getProjectCouponList(String courseId, int requestCode, int page) {
        if (this.projectCouponTask == null) {
            this.projectCouponTask = new ProjectCouponListFetcher();
        }
        this.projectCouponTask.execute(new RequestProjectCouponEntity(mTag, 1530, this, courseId, requestCode, page));
    }

    public void postTransferCoupon(String userCouponUuid, String userCode) {
        if (this.transferTask == null) {
            this.transferTask = new TransferCouponFetcher();
        }
        this.transferTask.execute(new RequestTransferCoupon(mTag, 1870, this, userCouponUuid, userCode));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view == null) {
            return;
        }
        // Code 1520 falls through to the end of the method, 1530 is the course coupon list and
        // 1870 is the transfer. Any other code returns without touching the view.
        int codeRequest = httpResponse.requestCode;
        if (codeRequest != 1520) {
            if (codeRequest != 1530) {
                if (codeRequest == 1870) {
                    ResponseTransferCouponEntity responseTransferCouponEntity = (ResponseTransferCouponEntity) httpResponse;
                    // The transfer outcome comes from the submit flag, and the server's reason
                    // text is passed to the view on both branches.
                    if (responseTransferCouponEntity.submit) {
                        this.view.transferConponSuccess(responseTransferCouponEntity.reason);
                        return;
                    } else {
                        this.view.transferConponFail(responseTransferCouponEntity.reason);
                        return;
                    }
                }
                return;
            }
            ResponseProjectCouponListEntity projectCouponListEntity = (ResponseProjectCouponListEntity) httpResponse;
            this.view.getCouponListSuccess(projectCouponListEntity.couponlist);
            return;
        }
        ResponseCouponEntity couponListEntity = (ResponseCouponEntity) httpResponse;
        this.view.getCouponListSuccess(couponListEntity.mycouponlist);
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        // Every error is shown as a toast while the view is attached. Transfer errors also go to
        // transferConponFail.
        if (this.view != null) {
            ToastUtil.showToast(msg);
        }
        // the view may already be gone when a transfer error arrives
        if (requestCode == 1870 && this.view != null) {
            this.view.transferConponFail(msg);
        }
    }
}
