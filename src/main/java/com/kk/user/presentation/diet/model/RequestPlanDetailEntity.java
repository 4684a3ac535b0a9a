/*
 * Request object that passes url, operateCode and listener to BaseRequest and keeps one String id,
 * set only in the constructor and read through getId.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestPlanDetailEntity extends BaseRequest {

    private String id;

    public RequestPlanDetailEntity(String url, int operateCode, HttpDataListener listener, String id) {
        super(url, operateCode, listener);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
