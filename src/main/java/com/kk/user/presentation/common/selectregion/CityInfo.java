/*
 * Serializable pair of a region id and display name, filled by RegionParser from the area JSON and
 * read by the region list adapter through getId and getCity_name.
 */
package com.kk.user.presentation.common.selectregion;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String cityId;
    private String cityName;

    public String getCity_name() {
        return cityName;
    }

    public String getId() {
        return cityId;
    }

    public void setCity_name(String city_name) {
        this.cityName = city_name;
    }

    public void setId(String id) {
        this.cityId = id;
    }

    @Override
    public String toString() {
        return "Cityinfo [id=" + cityId + ", city_name=" + cityName
                + "]";
    }

}
