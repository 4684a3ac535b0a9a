/*
 * Private coaching course response with public fields read directly: a button's text and target
 * ids, a poll result, the subject and its course list.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 功能：私教课程信息
 */

public class ResponseProgramCourseEntity extends HttpResponse {

	public String button_text;
	public String button_course_circle_id;
	public String button_course_uuid;
	public PollResultEntity poll_result;
	public PrivateSubjectEntity private_subject;
	public List<PrivateCourseEntity> private_courses;
}
