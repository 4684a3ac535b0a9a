/*
 * Request that adds a classes_id to the action, HTTP method and listener handed to BaseRequest's
 * constructor.
 */
package com.kk.user.presentation.common.messagepop.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestSportReportEntity extends BaseRequest {

    public String classes_id;

    public RequestSportReportEntity(String action, int httpMethod, HttpDataListener httpResponseListener, String classes_id) {
        super(action, httpMethod, httpResponseListener);
        this.classes_id = classes_id;
    }
}
