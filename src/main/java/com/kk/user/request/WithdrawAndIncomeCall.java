/*
 * Asks for a withdraw-and-income result by passing the values of getAliyAccount, getAliyUname and
 * getmType from the AliyPayInfo to getWithdrawAndIncomeResult, in that order. None of them is
 * checked.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.loseweight.response.AliyPayInfo;
import com.kk.user.loseweight.response.StatusResponse;

import retrofit2.Call;

public class WithdrawAndIncomeCall extends ApiRequest<StatusResponse, AliyPayInfo> {
    @Override
    protected Call<StatusResponse> createCall(AliyPayInfo aliyPayInfo) {
        return ApiServiceManager.getInstance().getApiService().getWithdrawAndIncomeResult(
                aliyPayInfo.getAliyAccount(),
                aliyPayInfo.getAliyUname(),
                aliyPayInfo.getmType());
    }
}
