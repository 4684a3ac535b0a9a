/*
 * Turns an insurance purchase request into a string map and posts it as the body of the purchase
 * call.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.BuyInsuranceRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 *  购买保险
 */

public class BuyInsuranceCall extends ApiRequest<SubmitEntity, BuyInsuranceRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(BuyInsuranceRequestEntity requestEntity) {
        // All four keys are always put, even when a getter returns null, so the map always carries
        // the subject uuid, insured name, phone and id.
        Map<String, String> body = new HashMap<>();
        body.put("user_subject_uuid", requestEntity.getUser_subject_uuid());
        body.put("insurance_name", requestEntity.getInsurance_name());
        body.put("insurance_tele", requestEntity.getInsurance_tele());
        body.put("insurance_id", requestEntity.getInsurance_id());

        return ApiServiceManager.getInstance().getApiService().postBuyInsurance(body);
    }
}
