/*
 * Unpacks a ClassSubjectQueryRequest, defined beside it, into getClassesSubjectQuery and returns a
 * ResponseFightCourseResult call.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;

import retrofit2.Call;

/**
 * Asks whether a class can be booked with the user's subject.
 */
public class ClassSubjectQueryTask extends ApiRequest<ResponseFightCourseResult, ClassSubjectQueryRequest> {
    @Override
    protected Call<ResponseFightCourseResult> createCall(ClassSubjectQueryRequest m) {
        // The class id, subject uuid and query type pass straight through in that order.
        return ApiServiceManager.getInstance().getApiService().getClassesSubjectQuery(m.getClasses_id(), m.getUser_subject_uuid(), m.getQuery_type());
    }
}
