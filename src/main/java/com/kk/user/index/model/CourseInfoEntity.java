/*
 * Holds two strings, a course circle id and a course code, with plain getters and setters and no
 * checks.
 */
package com.kk.user.index.model;

public class CourseInfoEntity {

	private String  course_circle_id;// 课程圈的id
	private String  course_code;// 课程编码

	public String getCourse_circle_id() {
		return course_circle_id;
	}

	public String getCourse_code() {
		return course_code;
	}

	public void setCourse_circle_id(String course_circle_id) {
		this.course_circle_id = course_circle_id;
	}

	public void setCourse_code(String course_code) {
		this.course_code = course_code;
	}
}
