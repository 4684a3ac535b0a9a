/*
 * Single success callback carrying a RecomCoursesEntity; failures have no method here.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

public interface RecomCoursesCallback {

    void onSuccess(RecomCoursesEntity data);
}
