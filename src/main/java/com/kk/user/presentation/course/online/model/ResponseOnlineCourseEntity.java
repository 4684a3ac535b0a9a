/*
 * HTTP response body holding practice video courses like the practice response, but read from a
 * field named course rather than courses.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 功能：练习视频课程信息
 */

public class ResponseOnlineCourseEntity extends HttpResponse {

    private List<PracticeCoursesEntity> course;

    public List<PracticeCoursesEntity> getCourse() {
        return course;
    }

    public void setCourse(List<PracticeCoursesEntity> course) {
        this.course = course;
    }
}
