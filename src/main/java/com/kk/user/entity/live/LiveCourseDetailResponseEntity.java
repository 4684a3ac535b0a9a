/*
 * Response with public code, message and data fields, wrapping one LiveCourseDetailDataEntity.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

public class LiveCourseDetailResponseEntity extends HttpResponse {
    public int code;
    public String message;
    public LiveCourseDetailDataEntity data;

}
