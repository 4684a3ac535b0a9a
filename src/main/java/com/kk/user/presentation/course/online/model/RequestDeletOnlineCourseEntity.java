/*
 * Request that carries the course_code to delete.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestDeletOnlineCourseEntity extends BaseRequest {

  private String course_code;

  public String getCourse_code() {
    return course_code;
  }

  public RequestDeletOnlineCourseEntity(
      String url, int method, HttpDataListener httpDataListener, String couse_code) {
    super(url, method, httpDataListener);
    // Stores the argument couse_code into course_code.
    this.course_code = couse_code;
  }
}
