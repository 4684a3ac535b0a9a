/*
 * Request holding a subject_show_id as a public String, passed as the first constructor argument,
 * before the url, method and listener given to BaseRequest.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestExperienceDetailEntity extends BaseRequest {
    public String subject_show_id;

    public RequestExperienceDetailEntity(String subject_show_id, String url, int method, HttpDataListener httpDataListener) {
        super(url, method, httpDataListener);
        this.subject_show_id = subject_show_id;
    }
}
