/*
 * Reply carrying a list of ExchangedItemEntity subjects, null unless it is set.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ExchangedCourseListResponseEntity extends HttpResponse{

    public List<ExchangedItemEntity> subjects;

}
