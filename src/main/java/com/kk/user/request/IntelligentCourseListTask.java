package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the classes of one course (subject show) in the chosen city.
 */
public class IntelligentCourseListTask extends BaseRequest {
    private long subject_id;
    private long city_id;

    public IntelligentCourseListTask(String tag, int requestCode, HttpDataListener listener,
                                     long subject_id, long city_id) {
        super(tag, requestCode, listener);
        this.subject_id = subject_id;
        this.city_id = city_id;
    }

    public long getSubject_id() {
        return subject_id;
    }

    public long getCity_id() {
        return city_id;
    }
}
