/*
 * Request carrying only a city, private with a getter; the city comes first in the constructor,
 * before the url, method and listener given to BaseRequest.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestShowAllGymEntity extends BaseRequest {
    private String city;

    public String getCity() {
        return city;
    }

    public RequestShowAllGymEntity(String city, String url, int methos, HttpDataListener httpDataListener) {
        super(url, methos, httpDataListener);
        this.city = city;
    }
}
