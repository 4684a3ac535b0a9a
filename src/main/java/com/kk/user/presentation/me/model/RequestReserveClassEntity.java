/*
 * Carries a class id and subject uuid for a class reservation request. The two strings come first
 * in the constructor, before the three BaseRequest arguments, and stay fixed after construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestReserveClassEntity extends BaseRequest {

    private String classes_id;
    private String user_subject_uuid;

    public String getClasses_id() {
        return classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public RequestReserveClassEntity(String classes_id, String user_subject_uuid, String req, int post, HttpDataListener l) {
        super(req, post, l);
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
    }
}
