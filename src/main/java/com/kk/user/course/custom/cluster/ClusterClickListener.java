/*
 * Receives cluster map events: a marker tap with its items and a cluster flag, and
 * onScaleToTogether.
 */
package com.kk.user.course.custom.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    /**
     * 点击回调
     */
    void onClick(Marker marker, List<ClusterItem> clusterItemList, boolean isCluster);

    void onScaleToTogether();

}
