/*
 * Request that cancels a booked class by its class id, user subject uuid and user class id, all
 * fixed at construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CancelBookCourseRequestEntity extends BaseRequest {

    private long classes_id;
    private String user_subject_uuid;
    private long user_classes_id;

    /**
     * classes_id and user_classes_id are both longs, so swapping them compiles without error.
     */
    public CancelBookCourseRequestEntity(String url, int method, HttpDataListener listener, long classes_id, String user_subject_uuid, long user_classes_id) {
        super(url, method, listener);

        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.user_classes_id = user_classes_id;
    }

    public long getClasses_id() {
        return classes_id;
    }

    public long getUser_classes_id() {
        return user_classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }
}
