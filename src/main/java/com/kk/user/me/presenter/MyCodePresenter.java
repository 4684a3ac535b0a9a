/*
 * Fetches the user's exchange codes (code 820) and profile (code 1100), each through its own task
 * created on first use and unsubscribed in destroy. The code response decides navigation: a
 * non-empty subject_codes list sends the view to goToMyCode with the entity, and a null or empty
 * list sends it to goToVerifyCode. The profile response is stored with
 * UserProfileStore.initProfile before the view's refreshAllItem is called. Errors only show a
 * toast, and only while the view is attached.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.presentation.me.model.ExchangeCodeEntity;
import com.kk.user.presentation.me.model.MyCodeRequestEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.view.MyCodeView;
import com.kk.user.request.MyCodeCall;
import com.kk.user.request.UserProfileFetcher;

import java.util.List;

public class MyCodePresenter extends BasePresenter implements HttpDataListener {
    private MyCodeCall codeTask;
    private UserProfileFetcher profileTask;
    private MyCodeView view;

    public MyCodePresenter(MyCodeView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (this.codeTask != null) {
            this.codeTask.unSubscribe(mTag);
            this.codeTask = null;
        }
        if (this.profileTask != null) {
            this.profileTask.unSubscribe(mTag);
            this.profileTask = null;
        }
    }

    public void getCodeData() {
        if (this.codeTask == null) {
            this.codeTask = new MyCodeCall();
        }
        this.codeTask.execute(new MyCodeRequestEntity(mTag, 820, this));
    }

    public void getProfile() {
        if (this.profileTask == null) {
            this.profileTask = new UserProfileFetcher();
        }
        this.profileTask.execute(new BaseRequest(mTag, 1100, this));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null) {
            int reqCode = httpResponse.requestCode;
            // Code 820 falls through to the navigation step at the end. Code 1100 updates the
            // profile, and any other code is ignored.
            if (reqCode != 820) {
                if (reqCode == 1100) {
                    KKUserProfileEntity profileEntity = (KKUserProfileEntity) httpResponse;
                    UserProfileStore.initProfile(profileEntity);
                    if (this.view != null) {
                        this.view.refreshAllItem();
                        return;
                    }
                    return;
                }
                return;
            }
            MyCodeResponseEntity entity = (MyCodeResponseEntity) httpResponse;
            List<ExchangeCodeEntity> codeList = entity.subject_codes;
            // Both null and empty code lists lead to goToVerifyCode.
            if (codeList != null && !codeList.isEmpty()) {
                this.view.goToMyCode(entity);
            } else {
                this.view.goToVerifyCode();
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            ToastUtil.showToast(msg);
        }
    }
}
