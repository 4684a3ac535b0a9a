/*
 * Builds the Retrofit call for forgetPsd from the entity's tele, newpsd and code values, answered
 * with a SubmitEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestForgetPsdEntity;

import retrofit2.Call;

public class ForgetPsdFetcher extends ApiRequest<SubmitEntity, RequestForgetPsdEntity>{

		@Override
		protected   Call<SubmitEntity> createCall(RequestForgetPsdEntity bean) {
			// The order is tele, newpsd, code, and it must line up with the parameters of
			// forgetPsd.
			return ApiServiceManager.getInstance().getApiService().forgetPsd(bean.getTele(),bean.getNewpsd(),bean.getCode());
		}
	
}
