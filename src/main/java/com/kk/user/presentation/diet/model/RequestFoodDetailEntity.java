/*
 * Request object that passes url, operateCode and listener to BaseRequest and keeps one String id,
 * fixed at construction and readable through getId.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestFoodDetailEntity extends BaseRequest {

    private String id;

    public RequestFoodDetailEntity(String url, int operateCode, HttpDataListener listener, String id) {
        super(url, operateCode, listener);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
