/*
 * Delivers a list of PracticeCoursesEntity on success; there is no failure method.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;

import java.util.List;

/**
 * 请求我的练习课程
 *
 */

public interface PracticeCoursesCallback {

    void onSuccess(List<PracticeCoursesEntity> data);
}
