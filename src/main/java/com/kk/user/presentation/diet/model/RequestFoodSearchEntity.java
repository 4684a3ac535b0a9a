/*
 * Request object that passes url, operateCode and listener to BaseRequest and keeps an int p and a
 * String q. Both are set only in the constructor and read through getters.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 食物搜索请求实体
 */

public class RequestFoodSearchEntity extends BaseRequest {

    private int p;
    private String q;

    public RequestFoodSearchEntity(String url, int operateCode, HttpDataListener listener, int p, String q) {
        super(url, operateCode, listener);
        this.p = p;
        this.q = q;
    }

    public int getP() {
        return p;
    }

    public String getQ() {
        return q;
    }
}
