/*
 * Callbacks for a view that shows loading, receives a timetable response and reacts to a cancelled
 * booking.
 */
package com.kk.user.presentation.course.custom.view;

import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;

public interface OfflineCourseView {

    void showLoadingView(String message);

    void getTableListSuccess(ResponseTimeTableEntity response);

    void cancelBookSuccess();
}
