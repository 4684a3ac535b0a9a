/*
 * Reports a program-course load as onFaild or a ResponseProgramCourseEntity, and separately
 * confirms leaving a plan.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;

/**
 * 程序对应的课程
 *
 */

public interface ProgramCourseView {

    void onFaild();

    void onSuccess(ResponseProgramCourseEntity programCourseEntity);

    void exitPlanSuccess();
}
