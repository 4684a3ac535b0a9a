/*
 * Builds the Retrofit call for getUserProfile, which takes no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.KKUserProfileEntity;

import retrofit2.Call;

public class UserProfileFetcher extends ApiRequest<KKUserProfileEntity, BaseRequest> {
	/**
	 * The BaseRequest argument is never read, so any request, or null, yields the same call.
	 */
	@Override
	protected Call<KKUserProfileEntity> createCall(BaseRequest req) {
		return ApiServiceManager.getInstance().getApiService().getUserProfile();
	}
}
