package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads the experience list; each parameter is sent only when the caller has set it.
 */
public class ExperienceListRequest extends ApiRequest<GymShowlistResult,ParamsRequestTask> {
    @Override
    protected Call<GymShowlistResult> createCall(ParamsRequestTask m) {
        // amount goes out as lat, ratio as lot and timestamp as gym_id; 0.0 and -1 mean not set.
        HashMap<String, Object> map = new HashMap<>();
        //可选参数，未设置时不传
        if (m.amount != 0.0) map.put("lat", m.amount);
        if (m.ratio != 0.0) map.put("lot", m.ratio);
        if (m.timestamp != -1L) map.put("gym_id", m.timestamp);
        return ApiServiceManager.getInstance().getApiService().getExperienceListDefult(map);
    }
}
