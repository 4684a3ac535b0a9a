/*
 * Request for one gym, carrying gym_id, coach_tele and a position; lat and lon are boxed Doubles
 * and may be null, unlike the String coordinates in RequestCardCityEntity and
 * RequestSubjectQueryV9Entity.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestGymDetailEntity extends BaseRequest {
    public String gym_id,coach_tele;
    public Double lat,lon;

    public RequestGymDetailEntity(String gym_id, String coach_tele, Double lat, Double lon, String url, int methos, HttpDataListener httpDataListener) {
        super(url, methos, httpDataListener);
        this.gym_id = gym_id;
        this.coach_tele = coach_tele;
        this.lat = lat;
        this.lon = lon;
    }
}
