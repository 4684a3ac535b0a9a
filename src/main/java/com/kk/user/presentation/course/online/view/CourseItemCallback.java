/*
 * Two outcomes of the request: onFaild with no data, or onSuccess with a CourseItem1.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.CourseItem1;

/**
 * 请求课程详情
 *
 */

public interface CourseItemCallback {
    void onFaild();

    void onSuccess(CourseItem1 data);
}
