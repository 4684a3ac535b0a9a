/*
 * Groups map points into clusters and draws one marker per cluster on an AMap. assignClusters
 * rebuilds mClusters from mClusterItems for the current meters per pixel and then calls
 * drawMarkers. drawMarkers replaces every marker and links each one to its Cluster with setObject,
 * and onMarkerClick reads that link back to report the click. The constructor registers this
 * object as the map's camera and marker-click listener and clusters once. onDestroy clears
 * everything and unregisters both listeners.
 */
package com.kk.user.course.custom.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图点聚合：缩小到城市级别（每像素米数大于 SOLO_RATIO）时按城市聚合，放大后按屏幕距离 clusterSize
 * 像素内的点聚合。每次镜头移动结束后重新聚合并重绘标记，点击标记回调 ClusterClickListener。
 */
public class ClusterManager implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    /**
     * 每像素代表的米数超过该值时按城市聚合。
     */
    public static final float SOLO_RATIO = 500f;

    private AMap mAMap;
    private Context mContext;
    private List<ClusterItem> mClusterItems;
    private List<Cluster> mClusters = new ArrayList<>();
    private List<Marker> mMarkers = new ArrayList<>();
    private int mClusterSize;
    private ClusterDrawableProvider mClusterRender;
    private ClusterClickListener mClusterClickListener;
    /**
     * Scale used by the last clustering. It is -1 until the constructor's first run.
     */
    private float mScale = -1;

    public ClusterManager(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        // A copy, so later changes to the caller's list have no effect. A null list gives an empty
        // one.
        mClusterItems = clusterItems == null ? new ArrayList<ClusterItem>() : new ArrayList<>(clusterItems);
        mClusterSize = clusterSize;
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        assignClusters();
    }

    public void setClusterRenderer(ClusterDrawableProvider render) {
        mClusterRender = render;
        // Redraws the existing clusters with the new icons, without regrouping.
        drawMarkers();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public List<Cluster> getClusters() {
        // Returns the live list, which is cleared and refilled on each regrouping.
        return mClusters;
    }

    public void onDestroy() {
        removeMarkers();
        mClusters.clear();
        mClusterItems.clear();
        mAMap.setOnCameraChangeListener(null);
        mAMap.setOnMarkerClickListener(null);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float scale = mAMap.getScalePerPixel();
        // Regroups only when the scale has changed, so panning at the same zoom keeps the current
        // clusters. The listener hears onScaleToTogether before the new markers are drawn.
        if (scale != mScale) {
            if (mClusterClickListener != null) {
                mClusterClickListener.onScaleToTogether();
            }
            assignClusters();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers not made here carry no Cluster and are left unhandled.
        if (mClusterClickListener == null || !(marker.getObject() instanceof Cluster)) {
            return false;
        }
        Cluster cluster = (Cluster) marker.getObject();
        // The last argument is true only for clusters of two or more items.
        mClusterClickListener.onClick(marker, cluster.getClusterItems(), cluster.getClusterItemCount() > 1);
        return true;
    }

    /**
     * 按当前比例尺重新聚合并重绘。
     */
    private void assignClusters() {
        mScale = mAMap.getScalePerPixel();
        mClusters.clear();
        if (mScale > SOLO_RATIO) {
            // LinkedHashMap keeps clusters in the order their cities are first met. Items with a
            // null city, and items that are not gyms, all fall under "".
            Map<String, Cluster> byCity = new LinkedHashMap<>();
            for (ClusterItem item : mClusterItems) {
                String city = cityOf(item);
                Cluster cluster = byCity.get(city);
                if (cluster == null) {
                    cluster = newCluster(item);
                    byCity.put(city, cluster);
                }
                cluster.addClusterItem(item);
            }
            mClusters.addAll(byCity.values());
        } else {
            // Radius in meters for this zoom. At 10 m per pixel and a cluster size of 80 pixels,
            // items within 800 m join the same cluster.
            double distance = mScale * mClusterSize;
            for (ClusterItem item : mClusterItems) {
                Cluster cluster = null;
                // Each item joins the first cluster whose center lies within the radius. Centers
                // stay at their first item's position, so the result depends on item order.
                for (Cluster c : mClusters) {
                    if (AMapUtils.calculateLineDistance(item.getPosition(), c.getPosition()) < distance) {
                        cluster = c;
                        break;
                    }
                }
                if (cluster == null) {
                    cluster = newCluster(item);
                    mClusters.add(cluster);
                }
                cluster.addClusterItem(item);
            }
        }
        drawMarkers();
    }

    private Cluster newCluster(ClusterItem item) {
        // The cluster sits at its first item's position, and the caller adds that item afterwards.
        Cluster cluster = new Cluster(item.getPosition());
        String city = cityOf(item);
        cluster.setTitle(city);
        // The name is the gym name, or the city for other kinds of item.
        cluster.setName(item instanceof GymClusterItem ? ((GymClusterItem) item).getName() : city);
        return cluster;
    }

    private String cityOf(ClusterItem item) {
        String city = item instanceof GymClusterItem ? ((GymClusterItem) item).getCity() : null;
        return city == null ? "" : city;
    }

    private void drawMarkers() {
        // Old markers are removed first, so each regrouping leaves one marker per cluster that
        // addMarker accepted.
        removeMarkers();
        for (Cluster cluster : mClusters) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.getPosition())
                    .icon(getBitmapDes(cluster));
            Marker marker = mAMap.addMarker(options);
            // A null marker is skipped, so its cluster has no marker and cannot be clicked.
            if (marker != null) {
                marker.setObject(cluster);
                cluster.setMarker(marker);
                mMarkers.add(marker);
            }
        }
    }

    private void removeMarkers() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * 标记图：聚合数量写在 ClusterDrawableProvider 给出的背景上；城市级别只有一个点时显示城市名。
     */
    private BitmapDescriptor getBitmapDes(Cluster cluster) {
        int count = cluster.getClusterItemCount();
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        // A lone item shows its city name at city level and no text when zoomed in. Larger
        // clusters show their count.
        if (count == 1 && mScale > SOLO_RATIO) {
            textView.setText(cluster.getTitle());
        } else if (count > 1) {
            textView.setText(String.valueOf(count));
        }
        // Without a renderer, the marker is white text with no background.
        if (mClusterRender != null) {
            Drawable drawable = mClusterRender.getDrawAble(count, mScale);
            textView.setBackground(drawable);
        }
        // The TextView is rendered into the marker bitmap.
        return BitmapDescriptorFactory.fromView(textView);
    }
}
