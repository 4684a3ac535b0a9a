/*
 * Builds the Retrofit call that books a private course from the fields of a booking request
 * entity. The response comes back as a private-course subscribe entity.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.privately.model.RequestBookPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

public class BookPrivateCourseCall extends ApiRequest<ResponsePrivateCourseSubscribeEntity,RequestBookPrivateCourseEntity>{


    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> createCall(RequestBookPrivateCourseEntity requestEntity) {
        // The four values go to bookNewPrivate as separate arguments, in this order: gym id,
        // carpool flag, reservation date string and start time.
        return ApiServiceManager.getInstance().getApiService().bookNewPrivate(requestEntity.getGym_id(),
                requestEntity.getIs_carpool(),requestEntity.getReserve_date_str(),requestEntity.getStart_time());
    }
}
