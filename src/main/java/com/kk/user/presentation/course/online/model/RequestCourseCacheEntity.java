package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * A custom course's action data: type 2 of RequestCourseActionEntity, so CourseActionCall asks the
 * custom endpoint for it.
 */
public class RequestCourseCacheEntity extends RequestCourseActionEntity {

  private String course_uuid;

  /**
   * The last argument is stored as course_uuid as given, with no null check.
   */
  public RequestCourseCacheEntity(String url, int method, HttpDataListener httpDataListener,
      String course_uuid) {
    super(2, course_uuid, url, method, httpDataListener);
    this.course_uuid = course_uuid;
  }

  public String getCourse_uuid() {
    return course_uuid;
  }
}
