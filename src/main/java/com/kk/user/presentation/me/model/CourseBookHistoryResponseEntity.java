/*
 * Response with the booked classes and the leave count, which arrives as a String.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class CourseBookHistoryResponseEntity extends HttpResponse {

    // 订阅课程信息
    public List<BookedCourseEntity> classes;

    // 请假次数
    public String leave_times;

}
