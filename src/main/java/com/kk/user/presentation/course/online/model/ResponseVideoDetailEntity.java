/*
 * Course detail response with public fields: the enrolled user count and user list, times, status,
 * button text, the course and its private subject.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 功能：课程详情信息
 */

public class ResponseVideoDetailEntity extends HttpResponse {

	public int course_user_num;
	public String times;
	public int status;
	public String button_text;
	public OnlineCourseEntity course;
	public PrivateSubjectEntity private_subject;
	public List<CourseUsersEntity> course_users;

}
