/*
 * Retrofit endpoints that return LiveData-wrapped responses. One POST lists the days; the other
 * form-posts a dayStr to list that day's classes.
 */
package com.kk.replace.network

import androidx.lifecycle.LiveData
import com.kk.replace.live.entity.LiveClassInfo
import com.kk.replace.live.entity.LiveDate
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    @POST("api/live/classes/GetDayList")
    fun getDayList():LiveData<ApiResponse<DataList<LiveDate>>>

    @FormUrlEncoded
    @POST("api/live/classes/GetClassesListByDay")
    fun getLiveListByDay(@Field("dayStr") dayStr: String?): LiveData<ApiResponse<DataList<LiveClassInfo>>>
}
