/*
 * Plain holder for one track point: latitude, longitude and a pause value, all kept as Strings
 * with direct getters and setters.
 */
package com.kk.database.model;

public class TrackPoint {
    private String lat;
    private String lng;
    private String pause;
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPause() {
        return pause;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }
}
