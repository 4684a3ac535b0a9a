/*
 * Drives the weight-loss game screen through four requests: loading game resources (1590),
 * querying sign-up state (1600), signing up (1610) and uploading before and after check-in
 * pictures (1620). Each public method asks the view to show loading, creates its call object on
 * first use and executes a request tagged with mTag and this listener. Both callbacks close the
 * loading dialog, then check the view, then switch on the request code, and a non-zero code field
 * in a reply counts as failure. destroy clears the view first and then unsubscribes every call by
 * mTag.
 */
package com.kk.user.weightgame.presenter;

import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.common.active.model.RequestWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.view.WeightGameView;
import com.kk.user.request.WeightLoseGameResCall;
import com.kk.user.request.WeightLoseGameSignUpCall;
import com.kk.user.request.WeightLoseGameSignUpStateCall;
import com.kk.user.request.WeightLoseGameUploadPicCall;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 减肥活动presenter
 */
public class WeightGamePresenter extends BasePresenter implements HttpDataListener {

    /**
     * Set to null by destroy. The request methods and both callbacks check it, so work started
     * before destroy finishes without touching the screen.
     */
    private WeightGameView view;

    private WeightLoseGameResCall getResTask;
    private WeightLoseGameSignUpStateCall querySignUpStateTask;
    private WeightLoseGameSignUpCall signUpTask;
    private WeightLoseGameUploadPicCall uploadPicTask;

    public WeightGamePresenter(WeightGameView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (getResTask != null) {
            getResTask.unSubscribe(mTag);
            getResTask = null;
        }
        if (querySignUpStateTask != null) {
            querySignUpStateTask.unSubscribe(mTag);
            querySignUpStateTask = null;
        }
        if (signUpTask != null) {
            signUpTask.unSubscribe(mTag);
            signUpTask = null;
        }
        if (uploadPicTask != null) {
            uploadPicTask.unSubscribe(mTag);
            uploadPicTask = null;
        }
    }

    /**
     * 获取减肥活动资源
     */
    public void getRes() {
        if (view != null) {
            // The loading shown here is dismissed by LoadingDialogUtils.closeLoadingDialog in
            // onDataReady or onDataError, never through the view.
            view.showLoading("");
        }
        if (getResTask == null) {
            getResTask = new WeightLoseGameResCall();
        }
        getResTask.execute(new BaseRequest(mTag, 1590, this));
    }

    /**
     * 查询减肥活动报名状态
     */
    public void querySignUpState() {
        if (view != null) {
            view.showLoading("");
        }
        if (querySignUpStateTask == null) {
            querySignUpStateTask = new WeightLoseGameSignUpStateCall();
        }
        querySignUpStateTask.execute(new BaseRequest(mTag, 1600, this));
    }

    /**
     * 减肥活动报名
     */
    public void signUp() {
        if (view != null) {
            view.showLoading("");
        }
        if (signUpTask == null) {
            signUpTask = new WeightLoseGameSignUpCall();
        }
        signUpTask.execute(new BaseRequest(mTag, 1610, this));
    }

    /**
     * 打卡上传图片
     */
    public void upLoadGamePic(String beforePic, String afterPic, String termId) {
        if (view != null) {
            view.showLoading("");
        }
        if (uploadPicTask == null) {
            uploadPicTask = new WeightLoseGameUploadPicCall();
        }
        // The user UUID is read from UserProfileStore at the moment of the call rather than passed
        // by the caller. Unlike the other requests here, this entity takes mTag, the code and the
        // listener after its payload fields.
        RequestWeightLoseGameUploadPicEntity requestEntity = new RequestWeightLoseGameUploadPicEntity(beforePic, afterPic, termId, UserProfileStore.getUserUUID(), mTag, 1620, this);
        uploadPicTask.execute(requestEntity);
    }

    @Override
    public void onDataReady(HttpResponse data) {
        // Closing the dialog before the view check means it is dismissed even when the reply
        // arrives after destroy.
        LoadingDialogUtils.closeLoadingDialog();
        if (view == null) {
            return;
        }
        switch (data.requestCode) {
            case 1590:
                ResponseWeightLoseGameResEntity resEntity = (ResponseWeightLoseGameResEntity) data;
                // A code of 0 marks success. For 1590 and 1600, any other value goes straight to
                // the matching view failure callback with the server's msg.
                if (resEntity.code == 0) {
                    view.getLoseWeightResSuccess(resEntity);
                } else {
                    view.getLoseWeightResFail(resEntity.msg);
                }
                break;
            case 1600:
                ResponseWeightLoseGameSignUpStateEntity signUpStateEntity = (ResponseWeightLoseGameSignUpStateEntity) data;
                if (signUpStateEntity.code == 0) {
                    view.querySignUpStateSuccess(signUpStateEntity);
                } else {
                    view.querySignUpStateFail(signUpStateEntity.msg);
                }
                break;
            case 1610:
                ResponseWeightLoseGameSignUpEntity signUpEntity = (ResponseWeightLoseGameSignUpEntity) data;
                if (signUpEntity.code == 0) {
                    view.signUpSuccess(signUpEntity);
                } else {
                    // For sign-up and picture upload, a non-zero code is sent through onDataError.
                    // It lands in the default branch and shows a toast instead of a view callback,
                    // and that path closes the loading dialog a second time.
                    onDataError(1610, signUpEntity.msg);
                }
                break;
            case 1620:
                ResponseWeightLoseGameUploadPicEntity uploadPicEntity = (ResponseWeightLoseGameUploadPicEntity) data;
                if (uploadPicEntity.code == 0) {
                    view.uploadGamePicSuccess(uploadPicEntity);
                } else {
                    onDataError(1620, uploadPicEntity.msg);
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errorMessage) {
        LoadingDialogUtils.closeLoadingDialog();
        if (view == null) {
            return;
        }
        // Only resource loading has its own failure callback. Transport failures for 1600, 1610
        // and 1620, and body-level failures for 1610 and 1620, all end as a toast.
        switch (requestCode) {
            case 1590:
                view.getLoseWeightResFail(errorMessage);
                break;
            default:
                // An empty or null message falls back to an application string resource, so the
                // toast is not left without text.
                errorMessage = TextUtils.isEmpty(errorMessage) ? KKApplication.getApp().getString(2131820951) : errorMessage;
                ToastUtil.showToast(errorMessage);
                break;
        }
    }
}
