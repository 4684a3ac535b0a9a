/*
 * Request for a user's private course, holding a class id and a length along with the BaseRequest
 * url, method and listener. Both values can be changed through setters after construction.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 我的私教课请求
 */
public class RequestMyPrivateCourseEntity extends BaseRequest {
    private String classes_id;
    private int length;

    /**
     * The url, method and listener come first here, before the data arguments, which is the
     * opposite of most request classes in this package.
     */
    public RequestMyPrivateCourseEntity(String url, int method, HttpDataListener httpListener, String mPrivateCourseID, int mLength) {
        super(url, method, httpListener);
        this.classes_id = mPrivateCourseID;
        this.length = mLength;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public int getLength() {
        return length;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
