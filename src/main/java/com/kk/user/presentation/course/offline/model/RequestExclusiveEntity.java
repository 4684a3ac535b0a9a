/*
 * Request carrying a single sport_catalog_id, read-only through its getter; unlike
 * RequestCoachDetailEntity, the id is the last constructor parameter, after url, method and
 * listener.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestExclusiveEntity extends BaseRequest {
    private String sport_catalog_id;

    public String getSport_catalog_id() {
        return sport_catalog_id;
    }

    public RequestExclusiveEntity(String url, int methos, HttpDataListener httpDataListener, String sport_catalog_id) {
        super(url, methos, httpDataListener);
        this.sport_catalog_id = sport_catalog_id;
    }
}
