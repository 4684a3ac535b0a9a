/*
 * Request that adds no fields of its own; its only data is the url, method and listener passed to
 * BaseRequest.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestGymListEntity extends BaseRequest {


    public RequestGymListEntity( String url, int methos, HttpDataListener httpDataListener) {
        super(url, methos, httpDataListener);
    }
}
