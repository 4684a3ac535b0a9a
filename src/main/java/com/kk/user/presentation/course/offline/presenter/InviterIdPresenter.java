/*
 * Verifies an inviter id and fills a UserInfoView with the inviter's name, discount and avatar.
 * checkInviterId shows a loading message, creates one InviterIdRequest on first use and sends the
 * id and showLoading flag tagged with code 1110. onDataReady acts only on that code and replaces
 * missing fields with defaults, so each matching response calls setName, setPriceOff and setAvatar
 * exactly once. destroy unsubscribes the tag and clears the view.
 */
package com.kk.user.presentation.course.offline.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.RequestVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.model.ResponseVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.view.UserInfoView;
import com.kk.user.request.InviterIdRequest;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * @Description: 邀请人id
 */
public class InviterIdPresenter extends BasePresenter implements HttpDataListener {

    private UserInfoView view;
    private InviterIdRequest inviterIdRequest;

    public InviterIdPresenter(UserInfoView userInfoView) {
        this.view = userInfoView;
    }

    /**
     * showLoading is only forwarded inside the request entity; the view's loading message here
     * depends solely on a view being attached.
     */
    public void checkInviterId(String inviterId, boolean showLoading) {
        if (view != null) {
            view.showLoadingView("正在加载，请稍等...");
        }
        if (inviterIdRequest == null) {
            inviterIdRequest = new InviterIdRequest();
        }
        inviterIdRequest.execute(new RequestVerifyInviterIdEntity(inviterId, showLoading, mTag, 1110, this));
    }


    @Override
    public void destroy() {
        super.destroy();
        if (null != inviterIdRequest) {
            inviterIdRequest.unSubscribe(mTag);
            inviterIdRequest = null;
        }
        view = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            if (response.requestCode == 1110) {
                ResponseVerifyInviterIdEntity loginEntity = (ResponseVerifyInviterIdEntity) response;
                // An empty name is treated as a wrong id: a toast asks for re-entry and the name
                // is cleared to "", yet discount and avatar below are still set from the same
                // response.
                if (TextUtils.isEmpty(loginEntity.name)) {
                    ToastUtil.showToast("邀请人ID有误，请重新输入");
                    view.setName("");
                } else {
                    view.setName(loginEntity.name);
                }
                // The price_off text decides the branch; when it is empty the view gets "0" and 0
                // cents, so an inviter without a discount shows zero off.
                if (!TextUtils.isEmpty(loginEntity.price_off)) {
                    view.setPriceOff(loginEntity.price_off, loginEntity.price_off_cent);
                } else {
                    view.setPriceOff("0", 0);
                }
                if (!TextUtils.isEmpty(loginEntity.avatar)) {
                    view.setAvatar(loginEntity.avatar);
                } else {
                    // null is passed instead of skipping the call, so the avatar is set on every
                    // matching response.
                    view.setAvatar(null);
                }
            }
        }
    }


    @Override
    public void onDataError(int errorId, String errorMessage) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMessage);
        }
    }
}
