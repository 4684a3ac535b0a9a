/*
 * Callback through which a SportCourse holding course filter options is delivered to its
 * implementer.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.SportCourse;

public interface CourseFilterCallback {
    void success(SportCourse course);
}
