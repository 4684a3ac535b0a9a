package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.CourseExchangeRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Exchanges a subject code for a course, with the insured person's details.
 */
public class CourseExchangeTask extends ApiRequest<SubmitEntity, CourseExchangeRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(CourseExchangeRequestEntity m) {
        Map<String, String> map = new HashMap<>();
        map.put("subject_code", m.getSubjectCode());
        // The insurance fields are sent only when filled in.
        if (!TextUtils.isEmpty(m.getInsuranceName())) map.put("insurance_name", m.getInsuranceName());
        if (!TextUtils.isEmpty(m.getInsuranceTele())) map.put("insurance_tele", m.getInsuranceTele());
        if (!TextUtils.isEmpty(m.getInsuranceId())) map.put("insurance_id", m.getInsuranceId());
        return ApiServiceManager.getInstance().getApiService().useExchangeCode(map);
    }
}
