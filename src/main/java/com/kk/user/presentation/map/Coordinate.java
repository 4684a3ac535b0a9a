/*
 * Mutable latitude/longitude pair passed to every drawer; the boxed fields may hold null.
 */
package com.kk.user.presentation.map;

/**
 * 坐标点配置类：纬度/经度
 */

public class Coordinate {
    public Double latitude;
    public Double longitude;
    public Coordinate(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
