/*
 * Request object that hands url, operateCode and listener to BaseRequest and keeps one String p. p
 * is set only in the constructor and read through getP.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestDietPlanEntity extends BaseRequest {

    private String p;

    public RequestDietPlanEntity(String url, int operateCode, HttpDataListener listener, String p) {
        super(url, operateCode, listener);
        this.p = p;
    }

    public String getP() {
        return p;
    }
}
