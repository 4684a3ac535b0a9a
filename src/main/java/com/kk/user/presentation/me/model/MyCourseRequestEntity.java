/*
 * Carries a subject id, a length and an available value for a course-list request, on top of the
 * three arguments the constructor passes to BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 获取我的课程列表请求类
 */

public class MyCourseRequestEntity extends BaseRequest {


    private long mUserSubjectId;

    private int mLength;

    private int available;


    public MyCourseRequestEntity(String method, int httpMethod, HttpDataListener httpDataListener, long mUserSubjectId, int mLength, int available) {
        super(method, httpMethod, httpDataListener);

        this.mUserSubjectId = mUserSubjectId;
        this.mLength = mLength;
        this.available = available;
    }

    public int getAvailable() {
        return available;
    }

    public int getmLength() {
        return mLength;
    }

    public long getmUserSubjectId() {
        return mUserSubjectId;
    }


    /**
     * This is the only setter, so available is the one value a caller can change after
     * construction; the id and length stay as given.
     */
    public void setAvailable(int available) {
        this.available = available;
    }
}
