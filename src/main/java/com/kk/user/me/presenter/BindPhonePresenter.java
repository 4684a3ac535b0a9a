/*
 * Drives phone binding and phone changing for one view. Each public method sends a request through
 * its own task object, tagged with mTag, a request code and this presenter as listener: 760 for
 * the verification code, 900 for binding and 910 for changing. Both callbacks switch on that code
 * to pick the toast and the view method, and they do nothing once destroy has cleared the view.
 * Changing the phone is the only flow that keeps state across the round trip: the uid given to
 * changeBindPhone is held until its 910 result arrives.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestVerificationEntity;
import com.kk.user.presentation.me.model.RequestBindPhoneEntity;
import com.kk.user.presentation.me.view.BindPhoneView;
import com.kk.user.request.BindPhoneFetcher;
import com.kk.user.request.BindPhoneTask;
import com.kk.user.request.SmsRequest;
import com.kk.user.utils.LoadingDialogUtils;

public class BindPhonePresenter extends BasePresenter implements HttpDataListener {

    private BindPhoneView view;
    private SmsRequest confirmCodeTask = new SmsRequest();
    private BindPhoneTask bindPhoneTask = new BindPhoneTask();
    private BindPhoneFetcher changePhoneTask = new BindPhoneFetcher();

    // uid 在更换成功后写入本地
    private String uid;

    public BindPhonePresenter(BindPhoneView view) {
        this.view = view;
    }

    //获取手机验证码
    public void getConfirmCode(String phone) {
        confirmCodeTask.execute(new RequestVerificationEntity(mTag, 760, this, phone));
    }


    public void bindPhone(String phone, String password, String code) {
        bindPhoneTask.execute(new RequestBindPhoneEntity( phone, password,code, mTag, 900, this));
    }

    /**
     * 更换手机号服务
     */
    public void changeBindPhone(String uid, String password, String code) {
        this.uid = uid;
        // The uid goes in the first slot, where bindPhone puts the phone number, so both flows
        // share RequestBindPhoneEntity.
        changePhoneTask.execute(new RequestBindPhoneEntity(uid,password,code,mTag,910, this));
    }

    @Override
    public void destroy() {
        // Each task is unsubscribed with mTag before it is cleared; after this the request methods
        // must not be called, since their task fields are null.
        super.destroy();
        view = null;
        if (bindPhoneTask != null) {
            bindPhoneTask.unSubscribe(mTag);
            bindPhoneTask = null;
        }
        if (changePhoneTask != null){
            changePhoneTask.unSubscribe(mTag);
            changePhoneTask = null;
        }
        if (confirmCodeTask != null) {
            confirmCodeTask.unSubscribe(mTag);
            confirmCodeTask = null;
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view == null) {
            return;
        }
        // The loading dialog is closed for every error, including codes not in the switch, which
        // get no toast.
        LoadingDialogUtils.closeLoadingDialog();
        switch (requestCode) {
            case 900:
                ToastUtil.showToast("绑定失败");
                view.bindPhoneFaild();
                break;
            case 760:
                ToastUtil.showToast("获取验证码失败");
                view.getConfirmCodeFaild();
                break;
            case 910:
                ToastUtil.showToast("更改失败");
                view.bindPhoneFaild();
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();
        switch (data.requestCode) {
            case 900:
                SubmitEntity bindResult = (SubmitEntity) data;
                // On submit false only a toast appears: the server's reason if one is given, else
                // a fixed text.
                if (bindResult.submit) {
                    view.bindPhoneSuccess();
                } else {
                    if (bindResult.reason != null) {
                        ToastUtil.showToast(bindResult.reason);
                    } else {
                        ToastUtil.showToast("绑定失败");
                    }
                }
                break;
            case 760:
                SubmitEntity confirmResult = (SubmitEntity) data;
                if (confirmResult.submit) {
                    // The code request reports to the view first and then toasts, so on both
                    // branches a server reason replaces the default text.
                    view.getConfirmCodeSuccess();
                    if (confirmResult.reason != null) {
                        ToastUtil.showToast(confirmResult.reason);
                    } else {
                        ToastUtil.showToast("获取验证码成功");
                    }
                } else {
                    view.getConfirmCodeFaild();
                    if (confirmResult.reason != null) {
                        ToastUtil.showToast(confirmResult.reason);
                    } else {
                        ToastUtil.showToast("获取验证码失败");
                    }
                }
                break;
            case 910:
                SubmitEntity submitEntity = (SubmitEntity)data;
                if(submitEntity.submit){
                    // The uid saved under "user_uid" is the one captured by the latest
                    // changeBindPhone call, and it is written before the view hears of success.
                    SpUtil.put("user_uid",uid);
                    view.bindPhoneSuccess();
                } else {
                    if (submitEntity.reason != null) {
                        ToastUtil.showToast(submitEntity.reason);
                    } else {
                        ToastUtil.showToast("更换失败");
                    }
                }
                break;
        }
    }
}
