/*
 * Request object that passes url, operateCode and listener to BaseRequest. It also keeps a month
 * string, which has a getter and no setter and so is fixed when the object is built.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestDietCalendarEntity extends BaseRequest {

    private String month;

    public RequestDietCalendarEntity(String url, int operateCode, HttpDataListener listener, String month) {
        super(url, operateCode, listener);
        this.month = month;
    }

    public String getMonth() {
        return month;
    }
}
