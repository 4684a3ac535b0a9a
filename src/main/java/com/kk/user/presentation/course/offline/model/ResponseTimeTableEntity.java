/*
 * Holds a timetable response: class entries plus a view title.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseTimeTableEntity extends HttpResponse {
	public List<ClassesEntity> classes;//key1-7是时间表
	public String view_title;
}
