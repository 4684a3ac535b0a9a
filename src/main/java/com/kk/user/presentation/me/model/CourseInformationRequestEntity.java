/*
 * Request for one class's details, carrying both a class id and a user class id as longs. Both are
 * fixed at construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseInformationRequestEntity extends BaseRequest {

    private long classes_id;
    private long user_classes_id;

    /**
     * The two longs share a type, so their order at the call site is not checked by the compiler.
     */
    public CourseInformationRequestEntity(String url, int method, HttpDataListener listener, long classes_id, long user_classes_id) {
        super(url, method, listener);

        this.classes_id = classes_id;
        this.user_classes_id = user_classes_id;
    }

    public long getClasses_id() {
        return classes_id;
    }

    public long getUser_classes_id() {
        return user_classes_id;
    }
}
