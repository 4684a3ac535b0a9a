/*
 * Request that adds a year and a month, both strings, to the tag, request code and listener that
 * BaseRequest keeps.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 课程表请求：按年、月查询。
 */
public class RequestTimeTableEntity extends BaseRequest {
    /**
     * Set once in the constructor and never changed; no format or range is checked here.
     */
    private String year;
    private String month;

    public RequestTimeTableEntity(String year, String month, String tag, int requestCode, HttpDataListener httpDataListener) {
        super(tag, requestCode, httpDataListener);
        this.year = year;
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }
}
