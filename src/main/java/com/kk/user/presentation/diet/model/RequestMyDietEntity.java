/*
 * Request object that passes url, operateCode and listener to BaseRequest and keeps one String
 * day, fixed at construction and readable through getDay.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestMyDietEntity extends BaseRequest {

    private String day;

    public RequestMyDietEntity(String url, int operateCode, HttpDataListener listener, String day) {
        super(url, operateCode, listener);
        this.day = day;
    }

    public String getDay() {
        return day;
    }
}
