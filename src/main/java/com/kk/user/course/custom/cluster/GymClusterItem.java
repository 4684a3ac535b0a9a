/*
 * Holds one gym for map clustering. ClusterManager reads its position for distance grouping, its
 * city for city-level grouping and labels, and its name as the cluster name. The address is only
 * stored and returned.
 */
package com.kk.user.course.custom.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A gym on the clustering map: its position, name, city and address.
 */
public class GymClusterItem implements ClusterItem {
    private LatLng mLatLng;
    private String mName;
    /**
     * ClusterManager groups a null city under "".
     */
    private String mCity;
    private String mAddress;

    public GymClusterItem(LatLng latLng, String name, String city, String address) {
        mLatLng = latLng;
        mName = name;
        mCity = city;
        mAddress = address;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public String getName() {
        return mName;
    }

    public String getCity() {
        return mCity;
    }

    public String getmAddress() {
        return mAddress;
    }
}
