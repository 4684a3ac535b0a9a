package com.kk.user.presentation.course.online.model;

import com.kk.http.entity.BaseRequest;
import com.kk.http.entity.HttpDataListener;

public class RequestCourseCacheEntity extends BaseRequest {

  private String course_uuid;

  /**
   * The last argument is stored as course_uuid as given, with no null check.
   */
  public RequestCourseCacheEntity(String url, int method, HttpDataListener httpDataListener,
      String course_uuid) {
    super(url, method, httpDataListener);
    this.course_uuid = course_uuid;
  }

  public String getCourse_uuid() {
    return course_uuid;
  }
}
