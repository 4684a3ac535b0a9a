package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks whether a class can be booked with one of the user's subjects: the class id, the subject
 * and the kind of query.
 */
public class ClassSubjectQueryRequest extends BaseRequest {
    private int classes_id;
    private String user_subject_uuid;
    private int query_type;

    public ClassSubjectQueryRequest(String tag, int requestCode, HttpDataListener listener,
                                    int classes_id, String user_subject_uuid, int query_type) {
        super(tag, requestCode, listener);
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.query_type = query_type;
    }

    public int getClasses_id() {
        return classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public int getQuery_type() {
        return query_type;
    }
}
