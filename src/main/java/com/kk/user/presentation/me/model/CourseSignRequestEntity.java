/*
 * Request holding two urls: the first goes to the base request and the last is kept in this
 * class's own field.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseSignRequestEntity extends BaseRequest {

    private String url;

    public CourseSignRequestEntity(String url, int method, HttpDataListener listener, String url1) {
        super(url, method, listener);

        this.url = url1;

    }

    /**
     * Returns url1 from the constructor, not the url passed to the base request.
     */
    public String getUrl() {
        return url;
    }
}
