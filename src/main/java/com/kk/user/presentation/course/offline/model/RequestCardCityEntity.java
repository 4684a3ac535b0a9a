/*
 * Request carrying a city and a position as strings; url, method and listener go to BaseRequest,
 * and the three public fields keep the constructor's values.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCardCityEntity extends BaseRequest {
    public String city,lat,lon;

    public RequestCardCityEntity(String url, int methos, HttpDataListener httpDataListener, String city, String lat, String lon) {
        super(url, methos, httpDataListener);
        this.city = city;
        this.lat = lat;
        this.lon = lon;
    }
}
