/*
 * Request that carries four filter strings: orders, apparatus, target_body and gender.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

// 私密教练课程
public class RequestOnlineCourseEntity extends BaseRequest {
  private String orders;
  private String apparatus;
  private String target_body;
  private String gender;

  /**
   * The four filters come after the listener, in the order orders, apparatus, target_body, gender.
   * Passing them in another order fills the wrong field, because all four are Strings. Values are
   * stored without null checks.
   */
  public RequestOnlineCourseEntity(
      String url,
      int method,
      HttpDataListener httpDataListener,
      String orders,
      String apparatus,
      String target_body,
      String gender) {
    super(url, method, httpDataListener);
    this.orders = orders;
    this.apparatus = apparatus;
    this.target_body = target_body;
    this.gender = gender;
  }

  public String getApparatus() {
    return apparatus;
  }

  public String getGender() {
    return gender;
  }

  public String getOrders() {
    return orders;
  }

  public String getTarget_body() {
    return target_body;
  }
}
