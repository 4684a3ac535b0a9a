package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.store.model.RequestReduceFatEntity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;

import retrofit2.Call;

/**
 * Loads the detail page of a course by its subject show id.
 */
public class CourseFatModel extends ApiRequest<ResponseReduceFatEntity, RequestReduceFatEntity> {
    @Override
    protected Call<ResponseReduceFatEntity> createCall(RequestReduceFatEntity m) {
        return ApiServiceManager.getInstance().getApiService().getCourseDetailInfo(m.subject_show_id);
    }
}
