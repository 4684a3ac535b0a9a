/*
 * Maps seven getters onto adjustNewPrivateCourse; no new class id is sent, and a gym, carpool
 * flag, date string and start time go in its place.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.privately.model.ResponseAdjustNewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

/**
 * Moves a booked private class to a new gym, date and start time.
 */
public class AdjustPrivateCourseTask extends ApiRequest<ResponsePrivateCourseSubscribeEntity, ResponseAdjustNewPrivateCourseEntity> {
    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> createCall(ResponseAdjustNewPrivateCourseEntity m) {
        // The arguments are positional: the two old ids and the subject uuid, then gym_id,
        // is_carpool, reserve_date_str and start_time; a swap between values of one type would
        // still compile.
        return ApiServiceManager.getInstance().getApiService().adjustNewPrivateCourse(m.getOld_user_classes_id(), m.getOld_classes_id(),
                m.getUser_subject_uuid(), m.getGym_id(), m.getIs_carpool(), m.getReserve_date_str(),
                m.getStart_time());
    }
}
