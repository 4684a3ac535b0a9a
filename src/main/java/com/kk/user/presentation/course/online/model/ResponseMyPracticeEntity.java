/*
 * HTTP response body that carries the list of practice video courses under the key courses,
 * alongside the fields shared by every HttpResponse.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 功能：练习视频课程信息
 */

public class ResponseMyPracticeEntity extends HttpResponse {

    private List<PracticeCoursesEntity> courses;

    public List<PracticeCoursesEntity> getCourses() {
        return courses;
    }

    public void setCourses(List<PracticeCoursesEntity> courses) {
        this.courses = courses;
    }
}
