/*
 * Request object that passes url, operateCode and listener up to BaseRequest and adds q and
 * isDeleteAll. Both have getters but no setters, so they are fixed at construction.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestDeleteSearchEntity extends BaseRequest{

    private String q;
    private boolean isDeleteAll;

    public RequestDeleteSearchEntity(String url, int operateCode, HttpDataListener listener, String q, boolean isDeleteAll) {
        super(url, operateCode, listener);
        this.q = q;
        this.isDeleteAll = isDeleteAll;
    }

    public String getQ() {
        return q;
    }

    public boolean isDeleteAll() {
        return isDeleteAll;
    }
}
