/*
 * Request with an int type and a String id.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCourseActionEntity extends BaseRequest {
    private int type;
    private String id;

    /**
     * Takes type and id before the URL arguments. RequestCourseCacheEntity calls it with type 2
     * and its uuid as the id.
     */
    public RequestCourseActionEntity(int type,String id,String url, int method, HttpDataListener httpDataListener) {
        super(url, method, httpDataListener);
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
