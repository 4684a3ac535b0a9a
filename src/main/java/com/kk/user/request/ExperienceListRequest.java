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
        // latitude goes out as lat, longitude as lot and gymId as gym_id; 0.0 and -1 mean not set.
        HashMap<String, Object> map = new HashMap<>();
        //可选参数，未设置时不传
        if (m.latitude != 0.0) map.put("lat", m.latitude);
        if (m.longitude != 0.0) map.put("lot", m.longitude);
        if (m.gymId != -1L) map.put("gym_id", m.gymId);
        return ApiServiceManager.getInstance().getApiService().getExperienceListDefult(map);
    }
}
