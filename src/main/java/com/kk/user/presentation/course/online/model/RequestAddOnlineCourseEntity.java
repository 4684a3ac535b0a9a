/*
 * Request that carries the course_code to add, along with the URL, method and listener.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestAddOnlineCourseEntity extends BaseRequest {

  private String course_code;

  public RequestAddOnlineCourseEntity(
      String url, int method, HttpDataListener httpDataListener, String couse_code) {
    super(url, method, httpDataListener);
    // Stores the constructor argument couse_code into course_code.
    this.course_code = couse_code;
  }

  public String getCourse_code() {
    return course_code;
  }
}
