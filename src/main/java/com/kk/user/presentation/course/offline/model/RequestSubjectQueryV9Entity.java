/*
 * Same shape as RequestQuerySubjectEntity except that gym_id replaces city_code and the fields are
 * public; subject_code is again the last constructor argument, after lat and lon, all as Strings.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestSubjectQueryV9Entity extends BaseRequest {
    public String city,subject_code,gym_id,subject_show_id,lat,lon;

    public RequestSubjectQueryV9Entity(String url, int method, HttpDataListener httpDataListener, String city, String gym_id, String subject_show_id, String lat, String lon, String subject_code) {
        super(url, method, httpDataListener);
        this.city = city;
        this.gym_id = gym_id;
        this.subject_show_id = subject_show_id;
        this.lat = lat;
        this.lon = lon;
        this.subject_code = subject_code;
    }
}
