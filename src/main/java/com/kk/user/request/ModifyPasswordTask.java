/*
 * Builds the Retrofit call that changes the password. The old password goes to modifyPsd first and
 * the new one second; reversing them would send the new password where the old one is expected.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestModifyPassWordEntity;

import retrofit2.Call;

/**
 * Changes the password.
 */
public class ModifyPasswordTask extends ApiRequest<SubmitEntity, RequestModifyPassWordEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestModifyPassWordEntity m) {
        return ApiServiceManager.getInstance().getApiService().modifyPsd(m.getOld_psw(), m.getNew_psw());
    }
}
