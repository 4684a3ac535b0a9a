package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 我的私密教练课的实体类
 */
public class ResponseExclusiveCourseEntity extends HttpResponse {

    /** 私密教练课程 */
    public List<PracticeCoursesEntity> courses;
}
