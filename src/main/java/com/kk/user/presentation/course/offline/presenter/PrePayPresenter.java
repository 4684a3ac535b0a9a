/*
 * Drives a prepayment screen with three requests sharing this listener: order detail (code 500),
 * usable coupon count (1510) and the prepay order itself (560). Each request object is created on
 * first use and reused, and destroy unsubscribes all three from mTag before clearing the view.
 * getPrePay keeps the name and phone in fields so that, once the 560 response arrives, non-empty
 * values are written to UserProfileStore. Only onDataError closes the loading dialog; it toasts
 * every failure and then routes 500 and 560 failures to the view.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.offline.model.RequestPrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponseSubjectOrderDetailEntity;
import com.kk.user.presentation.course.offline.view.PrePayView;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponEntity;
import com.kk.user.request.PrePayRequest;
import com.kk.user.request.ProjectCouponFetcher;
import com.kk.user.request.SubjectOrderRequest;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * @Description: 预付款
 */
public class PrePayPresenter extends BasePresenter implements HttpDataListener {

    private PrePayView view;
    private PrePayRequest prePayRequest;
    private SubjectOrderRequest subjectOrderRequest;
    /**
     * userName and userTele hold the values from the latest getPrePay call and are read when a 560
     * response arrives; if getPrePay runs twice before the first response, the second call's
     * values are the ones stored.
     */
    private String userName;
    private String userTele;
    private ProjectCouponFetcher couponRequest;

    public PrePayPresenter(PrePayView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != subjectOrderRequest) {
            subjectOrderRequest.unSubscribe(mTag);
            subjectOrderRequest = null;
        }
        if (null != prePayRequest) {
            prePayRequest.unSubscribe(mTag);
            prePayRequest = null;
        }
        if (null != couponRequest) {
            couponRequest.unSubscribe(mTag);
            couponRequest = null;
        }
        view = null;
    }

    /**
     * All fourteen arguments go unchanged into RequestPrePayEntity, with priceOff and score as
     * ints.
     */
    public void getPrePay(String subjectId, String gymId, String bookingDate, String userPhone, String bookingStartAt, String bookingEndAt, String couponId,
                          String payWay, String userName, String remarks, String inviterCode, String channel, int priceOff, int score) {
        this.userName = userName;
        this.userTele = userPhone;
        if (prePayRequest == null) {
            prePayRequest = new PrePayRequest();
        }
        prePayRequest.execute(new RequestPrePayEntity(subjectId, gymId, bookingDate, userPhone, bookingStartAt, bookingEndAt, couponId, payWay, userName, remarks, inviterCode, channel, priceOff, score, mTag, 560, this));
    }

    public void getSubjectOrderDetail() {
        if (subjectOrderRequest == null) {
            subjectOrderRequest = new SubjectOrderRequest();
        }
        // This request carries nothing beyond tag, code and listener, so a plain BaseRequest is
        // enough.
        subjectOrderRequest.execute(new BaseRequest(mTag, 500, this));
    }

    public void getProjectCoupon(String subjectId, int page, int count) {
        if (couponRequest == null) {
            couponRequest = new ProjectCouponFetcher();
        }
        // page and count are passed straight through; onDataReady reads only usable_coupon_count
        // from the reply.
        couponRequest.execute(new RequestProjectCouponEntity(mTag, 1510, this, subjectId, page, count));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            switch (response.requestCode) {
                case 500:
                    ResponseSubjectOrderDetailEntity subjectOrderDetailEntity = (ResponseSubjectOrderDetailEntity) response;
                    // A null invite skips both invite setters; a null user_code skips only the
                    // code, and the discount is still set.
                    if (subjectOrderDetailEntity.invite != null) {
                        if (subjectOrderDetailEntity.invite.user_code != null)
                            view.setInviteUserCode(subjectOrderDetailEntity.invite.user_code);
                        view.setInviteDiscount(subjectOrderDetailEntity.invite.price_off_cent);
                    }
                    if (!TextUtils.isEmpty(subjectOrderDetailEntity.coins_text)) {
                        view.setUserCoin(subjectOrderDetailEntity.coins_text);
                    }
                    // coins is set even when coins_text is empty, and setPriceDiscount runs after
                    // getSubjectOrderDetaiSuccess, so the view receives the discount list after
                    // its success callback.
                    view.setTotalCoinValue(subjectOrderDetailEntity.coins);
                    view.getSubjectOrderDetaiSuccess();
                    if (subjectOrderDetailEntity.price_discount != null && !subjectOrderDetailEntity.price_discount.isEmpty()) {
                        view.setPriceDiscount(subjectOrderDetailEntity.price_discount);
                    }
                    break;
                case 560:
                    // Profile writes happen before the view is notified, and empty values leave
                    // the stored name or phone as they were.
                    if (!TextUtils.isEmpty(userName)) {
                        UserProfileStore.setRealName(userName);
                    }
                    if (!TextUtils.isEmpty(userTele)) {
                        UserProfileStore.setTele(userTele);
                    }
                    ResponsePrePayEntity responseEntity = (ResponsePrePayEntity) response;
                    view.getPrePaySuccess(responseEntity);
                    break;
                case 1510:
                    ResponseProjectCouponEntity projectCouponEntity = (ResponseProjectCouponEntity) response;
                    view.getProjectCoupon(projectCouponEntity.usable_coupon_count);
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
            ToastUtil.showToast(errorMessage);
            switch (errorId) {
                case 500:
                    view.getSubjectOrderDetaiFaild();
                    break;
                case 560:
                    view.getPrePayFaild();
                    break;
                // A failed coupon request only produces the toast above; the view gets no failure
                // callback.
                case 1510:
                    break;
                default:
                    break;
            }
        }
    }
}
