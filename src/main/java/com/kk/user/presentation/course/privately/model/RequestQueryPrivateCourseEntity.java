/*
 * Query request carrying a gym id, a city and a latitude/longitude pair. All values are read-only
 * after construction.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 查询私教课程
 */

public class RequestQueryPrivateCourseEntity extends BaseRequest {
    private String mCity; //定位城市
    private String mGymId; //健身房ID
    /**
     * Latitude and longitude are kept as strings exactly as passed. No numeric check or conversion
     * happens here.
     */
    private String mLat;
    private String mLon;

    /**
     * The gym id comes before the city, although the fields declare the city first.
     */
    public RequestQueryPrivateCourseEntity(String mGymId, String city, String lat, String lon, String url, int method, HttpDataListener httpListener) {
        super(url, method, httpListener);
        this.mCity = city;
        this.mGymId = mGymId;
        this.mLat = lat;
        this.mLon = lon;
    }

    public String getCity() {
        return mCity;
    }

    public String getGymId() {
        return mGymId;
    }

    public String getLat() {
        return mLat;
    }

    public String getLon() {
        return mLon;
    }
}
