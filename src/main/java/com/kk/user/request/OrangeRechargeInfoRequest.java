/*
 * Fetches recharge home info with the argument-free getOrangeRechargeHomeInfo, so execute uses the
 * BaseRequest only for its tag, request code and response callback.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.ResponseOrangeRecharge;

import retrofit2.Call;

public class OrangeRechargeInfoRequest extends ApiRequest<ResponseOrangeRecharge,BaseRequest> {
    @Override
    protected Call<ResponseOrangeRecharge> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getOrangeRechargeHomeInfo();
    }
}
