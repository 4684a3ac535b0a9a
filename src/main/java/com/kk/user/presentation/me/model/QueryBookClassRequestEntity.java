/*
 * Carries the subject uuid, city, gym id and coordinates for a class-booking query, with an
 * optional user_classes_id. Of the two constructors, the shorter leaves user_classes_id null
 * unless setUser_classes_id is called later, and the longer sets it up front.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class QueryBookClassRequestEntity extends BaseRequest {

    private String user_subject_uuid;
    private String city;
    private long gym_id;
    /**
     * lat and lon are boxed Double, so null can be passed and the getters return it unchanged;
     * gym_id is a primitive long and cannot be null.
     */
    private Double lat;
    private Double lon;

    public QueryBookClassRequestEntity(String req, int post, HttpDataListener l, String user_subject_uuid,
                                       String city, long gym_id, Double lat, Double lon) {
        super(req, post, l);
        this.user_subject_uuid = user_subject_uuid;
        this.city = city;
        this.gym_id = gym_id;
        this.lat = lat;
        this.lon = lon;
    }

    public String getUser_classes_id() {
        return user_classes_id;
    }

    public void setUser_classes_id(String user_classes_id) {
        this.user_classes_id = user_classes_id;
    }

    /**
     * Declared after its accessors, which Java allows; it is the only field here with a setter.
     */
    private String user_classes_id;

    public String getCity() {
        return city;
    }

    public long getGym_id() {
        return gym_id;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public QueryBookClassRequestEntity(String req, int post, HttpDataListener l,String user_classes_id, String user_subject_uuid,
                                       String city, long gym_id, Double lat, Double lon) {
        super(req, post, l);
        this.user_classes_id = user_classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.city = city;
        this.gym_id = gym_id;
        this.lat = lat;
        this.lon = lon;
    }
}
