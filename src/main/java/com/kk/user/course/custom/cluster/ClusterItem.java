/*
 * Any object placed on the map for clustering exposes only its geographic position.
 */
package com.kk.user.course.custom.cluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {

    /**
     * 返回聚合元素的地理位置。
     */
    LatLng getPosition();

}
