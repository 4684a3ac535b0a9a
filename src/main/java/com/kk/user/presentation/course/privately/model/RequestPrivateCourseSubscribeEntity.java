/*
 * Adds one string, classes_id, to the tag, request code and listener that BaseRequest takes; the
 * id is the last constructor argument.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 预约私教课请求，只提交课程 id（classes_id）。
 */
public class RequestPrivateCourseSubscribeEntity extends BaseRequest {
    /**
     * Set only in the constructor; there is no setter.
     */
    private String classes_id;

    public RequestPrivateCourseSubscribeEntity(String tag, int requestCode, HttpDataListener httpDataListener, String classes_id) {
        super(tag, requestCode, httpDataListener);
        this.classes_id = classes_id;
    }

    public String getClasses_id() {
        return classes_id;
    }
}
