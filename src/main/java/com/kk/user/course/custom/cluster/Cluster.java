/*
 * Holds one map cluster: a centre position fixed at construction, the items grouped there, the map
 * marker drawn for it, and a display title and name.
 */
package com.kk.user.course.custom.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
    private List<ClusterItem> clusterItems;
    private LatLng position;
    /**
     * Null until setMarker is called.
     */
    private Marker marker;
    private String title;
    private String name;

    /**
     * A new cluster starts with no items, so getClusterItemCount returns 0 until addClusterItem is
     * called.
     */
    Cluster(LatLng latLng) {
        position = latLng;
        clusterItems = new ArrayList<>();
    }

    void addClusterItem(ClusterItem clusterItem) {
        clusterItems.add(clusterItem);
    }

    int getClusterItemCount() {
        return clusterItems.size();
    }

    Marker getMarker() {
        return marker;
    }

    /**
     * Returns the list held in the field itself, so changes made by a caller alter this cluster's
     * items.
     */
    public List<ClusterItem> getClusterItems() {
        return clusterItems;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    LatLng getPosition() {
        return position;
    }

    void setMarker(Marker marker) {
        this.marker = marker;
    }
}
