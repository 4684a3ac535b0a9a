/*
 * Collects callbacks for a course booking flow: querying a course, checking quota, booking it, and
 * the reserve, adjust and check steps for Seven orders. Reserve and adjust results share the
 * ResponsePrePayEntity type.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;

public interface CourseBookingView {
    void onQueryCourseOk(BookCourseEntity entity);

    /**
     * A course query failure reports its message here, separately from checkSevenOrderFailed.
     */
    void onQueryCourseFailed(String message);

    void onSevenReserveOrderOk(ResponsePrePayEntity data);

    void onBookCourseOk(BookCourseResponseEntity bookCourseResponseEntity);

    void onSevenAdjustOrderOk(ResponsePrePayEntity data);

    void onQueryQuota(ResponseBookCourseQuotaEntity data);

    void onShowDialogLoading(String message);

    /**
     * Failure and success of the Seven order check arrive through their own pair of callbacks, not
     * through onQueryCourseFailed.
     */
    void checkSevenOrderFailed(String message);
    void checkSevenOrderOk(ResponseCheckSevenOrderEntity data);
}
