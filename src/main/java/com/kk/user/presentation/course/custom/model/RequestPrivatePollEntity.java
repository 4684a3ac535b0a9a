/*
 * A request for a class that carries poll answers as a JSON string. The class id, request code and
 * listener go to BaseRequest, and the string is read back through getPoll_json.
 */
package com.kk.user.presentation.course.custom.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestPrivatePollEntity extends BaseRequest {
    private String poll_json;

    public RequestPrivatePollEntity(String classesId, int what, HttpDataListener dataListener, String poll_json) {
        super(classesId, what, dataListener);
        this.poll_json = poll_json;
    }

    public String getPoll_json() {
        return poll_json;
    }

}
