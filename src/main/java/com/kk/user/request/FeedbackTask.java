/*
 * Builds the Retrofit call that posts feedback. The entity's content and then its phone go to
 * postFeedback as its two arguments, and swapping them would send the text as the contact number.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.FeedbackRequestEntity;

import retrofit2.Call;

/**
 * Sends the user's feedback with a contact phone.
 */
public class FeedbackTask extends ApiRequest<SubmitEntity, FeedbackRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(FeedbackRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().postFeedback(m.getContent(), m.getPhone());
    }
}
