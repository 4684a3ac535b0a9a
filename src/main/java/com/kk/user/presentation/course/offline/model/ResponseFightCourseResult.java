/*
 * Holds a fight-course result through plain setter/getter pairs with no checks or conversion. It
 * covers a success message, an ok flag, an adjust-times count, gym and class names, a show id, a
 * time string, a picture array and a service phone.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

public class ResponseFightCourseResult extends HttpResponse {

	private String success_msg;
	private int adjustTimes;
	private String gymName;
	private int subjectShowId;
	private String classesName;
	/**
	 * Read through getOk rather than isOk, and false by default until setOk is called.
	 */
	private boolean ok;
	private String timeStr;
	private String[] pics;
	private String servicePhone;

	public void setSuccess_msg (String success_msg) {
		this.success_msg = success_msg;
	}

	public void setAdjustTimes (int adjustTimes) {
		this.adjustTimes = adjustTimes;
	}

	public void setGymName (String gymName) {
		this.gymName = gymName;
	}

	public void setSubjectShowId (int subjectShowId) {
		this.subjectShowId = subjectShowId;
	}

	public void setClassesName (String classesName) {
		this.classesName = classesName;
	}

	public void setOk (boolean ok) {
		this.ok = ok;
	}

	public void setTimeStr (String timeStr) {
		this.timeStr = timeStr;
	}

	/**
	 * Stores the caller's array reference as is, and getPics returns that same array. Element
	 * changes made through either side are therefore seen by both.
	 */
	public void setPics (String[] pics) {
		this.pics = pics;
	}

	public void setServicePhone (String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getSuccess_msg () {
		return success_msg;
	}

	public int getAdjustTimes () {
		return adjustTimes;
	}

	public String getGymName () {
		return gymName;
	}

	public int getSubjectShowId () {
		return subjectShowId;
	}

	public String getClassesName () {
		return classesName;
	}

	public boolean getOk () {
		return ok;
	}

	public String getTimeStr () {
		return timeStr;
	}

	public String[] getPics () {
		return pics;
	}

	public String getServicePhone () {
		return servicePhone;
	}
}
