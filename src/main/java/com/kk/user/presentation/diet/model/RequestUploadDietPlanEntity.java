/*
 * Request object that passes url, operateCode and listener to BaseRequest and keeps two strings
 * fixed at construction. Because both are String, passing effect_date before id still compiles.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestUploadDietPlanEntity extends BaseRequest {

    private String id;//计划id
    private String effect_date;//生效时间

    public RequestUploadDietPlanEntity(String url, int operateCode, HttpDataListener listener, String id, String effect_date) {
        super(url, operateCode, listener);
        this.id = id;
        this.effect_date = effect_date;
    }

    public String getEffect_date() {
        return effect_date;
    }

    public String getId() {
        return id;
    }
}
