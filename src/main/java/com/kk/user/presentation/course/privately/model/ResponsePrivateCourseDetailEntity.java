/*
 * Response with the start times that can still be booked, the sessions already listed, a
 * booking-button hint and a text string, all as public fields.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponsePrivateCourseDetailEntity extends HttpResponse {
    public List<ResponsePrivateCourseEntity.SubjectsEntity> available_start_times;
    public ResponsePrivateCourseSubscribeEntity button_hint;
    public List<ResponsePrivateCourseEntity.SubjectsEntity> classes;
    public String text;
}
