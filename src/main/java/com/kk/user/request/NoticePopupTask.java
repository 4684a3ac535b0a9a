/*
 * Builds the Retrofit call for the newest popup notice. It passes the id of the last popup shown
 * to getMainPOPUP, so that only a notice after that one comes back.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.kkmain.model.RequestLastPopupEntity;

import retrofit2.Call;

/**
 * Loads the newest popup notice after the last one shown.
 */
public class NoticePopupTask extends ApiRequest<NoticePopupBaseEntity, RequestLastPopupEntity> {
    @Override
    protected Call<NoticePopupBaseEntity> createCall(RequestLastPopupEntity m) {
        return ApiServiceManager.getInstance().getApiService().getMainPOPUP(m.getLastId());
    }
}
