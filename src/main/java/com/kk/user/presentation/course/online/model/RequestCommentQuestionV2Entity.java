/*
 * Request that carries a classes_id beside the URL, method and listener.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCommentQuestionV2Entity extends BaseRequest {

  /**
   * Public and mutable, with no getter.
   */
  public String classes_id;

  public RequestCommentQuestionV2Entity(String url, int method,
      HttpDataListener httpDataListener, String classes_id) {
    super(url, method, httpDataListener);
    this.classes_id = classes_id;
  }


}
