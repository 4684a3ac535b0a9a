/*
 * Request parameters for the gyms of a city that offer a course, measured from a given point. tag,
 * requestCode and listener are passed unchanged to BaseRequest.
 */
package com.kk.user.entity.fight;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the gyms of a city that hold a course, nearest first from the given place.
 */
public class RequestGymListNewEntity extends BaseRequest {
    private String city;
    private String subject_show_id;
    private double lon;
    private double lat;

    /**
     * Takes lat before lon. Both are plain doubles, so swapped arguments still compile and go
     * unnoticed.
     */
    public RequestGymListNewEntity(String tag, int requestCode, HttpDataListener listener,
                                   String city, String subject_show_id, double lat, double lon) {
        super(tag, requestCode, listener);
        this.city = city;
        this.subject_show_id = subject_show_id;
        this.lon = lon;
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }

    public String getSubject_show_id() {
        return subject_show_id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
