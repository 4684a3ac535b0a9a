/*
 * Request that fetches comment data for one class, identified by its long class id.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseCommentRequestEntity extends BaseRequest {

    private long classId;

    public CourseCommentRequestEntity(String url, int method, HttpDataListener listener, long classId) {
        super(url, method, listener);

        this.classId = classId;
    }

    public long getClassId() {
        return classId;
    }
}
