/*
 * Request holding six strings for a subject query (city, city_code, subject_show_id, subject_code
 * and a position), each read-only through its getter.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestQuerySubjectEntity extends BaseRequest {
    private String city,city_code,subject_show_id,subject_code,lat,lon;

    public String getCity() {
        return city;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getSubject_show_id() {
        return subject_show_id;
    }

    public String getSubject_code() {
        return subject_code;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    /**
     * subject_code is the last parameter, after lat and lon, though the field is declared before
     * them; all six are Strings, so a misordered call still compiles.
     */
    public RequestQuerySubjectEntity(String url, int method, HttpDataListener httpDataListener, String city, String city_code, String subject_show_id, String lat, String lon, String subject_code) {
        super(url, method, httpDataListener);
        this.city = city;
        this.city_code = city_code;
        this.subject_show_id = subject_show_id;
        this.lat = lat;
        this.lon = lon;
        this.subject_code = subject_code;
    }
}
