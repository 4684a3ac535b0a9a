package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;

import retrofit2.Call;

/**
 * Loads the courses shown for a gym.
 */
public class SubjectShowListRequest extends ApiRequest<SubjectShowListNewResult, SubjectShowListTask> {
    @Override
    protected Call<SubjectShowListNewResult> createCall(SubjectShowListTask m) {
        // The city id goes out as gym_id, the key of this getExperienceList overload.
        return ApiServiceManager.getInstance().getApiService().getExperienceList(m.getCity_id());
    }
}
