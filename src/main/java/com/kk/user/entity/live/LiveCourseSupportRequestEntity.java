/*
 * Request carrying one coach identifier string in coachId, after BaseRequest takes the url, method
 * and listener.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LiveCourseSupportRequestEntity extends BaseRequest {
    public String coachId;

    public LiveCourseSupportRequestEntity(String url, int method, HttpDataListener listener, String coachId) {
        super(url, method, listener);
        this.coachId = coachId;
    }
}
