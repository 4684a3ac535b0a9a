/*
 * Builds the Retrofit call for getDietCalendar, selecting the calendar by the month held in the
 * request entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.RequestDietCalendarEntity;

import retrofit2.Call;

public class DietCalendarFetcher extends ApiRequest<DietCalendarEntity, RequestDietCalendarEntity> {
    @Override
    protected Call<DietCalendarEntity> createCall(RequestDietCalendarEntity requestDietCalendarEntity) {
        // Only the month is sent. Its format is whatever getMonth returns, because it is not
        // converted here.
        return ApiServiceManager.getInstance().getApiService().getDietCalendar(requestDietCalendarEntity.getMonth());
    }
}
