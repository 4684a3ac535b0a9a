/*
 * Request that carries length, circle ID and topic ID, all as strings.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCourseCircleEntity extends BaseRequest {
  private String length;
  private String circleID;
  private String topicID;

  /**
   * Takes the three strings before the URL, method and listener. The fields are stored exactly as
   * passed, including null.
   */
  public RequestCourseCircleEntity(String length, String circleID,
      String topicID, String url, int method, HttpDataListener httpDataListener) {
    super(url, method, httpDataListener);
    this.circleID = circleID;
    this.length = length;
    this.topicID = topicID;
  }

  public String getCircleID() {
    return circleID;
  }

  public String getLength() {
    return length;
  }

  public String getTopicID() {
    return topicID;
  }
}
