package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the courses shown for the chosen city.
 */
public class SubjectShowListTask extends BaseRequest {
    private long city_id;

    public SubjectShowListTask(String tag, int requestCode, HttpDataListener listener, long city_id) {
        super(tag, requestCode, listener);
        this.city_id = city_id;
    }

    public long getCity_id() {
        return city_id;
    }
}
