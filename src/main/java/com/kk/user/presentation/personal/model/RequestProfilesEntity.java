/*
 * Request that carries a single profiles string, set in the constructor. No setter is declared, so
 * the value cannot change afterwards.
 */
package com.kk.user.presentation.personal.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestProfilesEntity extends BaseRequest{

    private String  profiles;

    public RequestProfilesEntity(String fullUrl, int method, HttpDataListener listener,
                                 String profiles) {
        super(fullUrl, method, listener);
        this.profiles=profiles;
    }

    public String getProfiles() {
        return profiles;
    }
}
