/*
 * A request that sends a weight value along with the class id, request code and result listener
 * that BaseRequest takes.
 */
package com.kk.user.presentation.course.custom.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCourseFeedbackEntity extends BaseRequest {
    public String weight;

    public RequestCourseFeedbackEntity(String classesid,int what, HttpDataListener dataListener, String weight) {
        super(classesid,what, dataListener);
        this.weight = weight;

    }
}
