/*
 * Shows every gym on an AMap map, grouped into clusters, and lets the user jump to the gyms of
 * their own city. initData asks the presenter for the gym list, sets up the map and starts a
 * repeating location request. saveGyms flattens the response into gymEntities, and updateClusters
 * builds a ClusterManager from it only when the data is there and the map has reported loaded, so
 * whichever of onMapLoaded or getAllGymSuccess comes second builds the clusters. The activity then
 * acts as the cluster manager's drawable provider and click listener and as the map's info-window
 * adapter. The location listener stores latitude, longitude and city and sets located, which
 * moveToCurrentLocation needs before it does anything.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.kk.tool.util.DensityUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.course.custom.cluster.Cluster;
import com.kk.user.course.custom.cluster.ClusterClickListener;
import com.kk.user.course.custom.cluster.ClusterDrawableProvider;
import com.kk.user.course.custom.cluster.ClusterItem;
import com.kk.user.course.custom.cluster.ClusterManager;
import com.kk.user.course.custom.cluster.GymClusterItem;
import com.kk.user.presentation.course.offline.model.CityEntity;
import com.kk.user.presentation.course.offline.model.CityGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.presentation.course.offline.presenter.AllGymPresenter;
import com.kk.user.widget.KKAppBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图页
 */
public class CourseMapNewActivity extends BaseTitleActivity implements AllGymView, AMap.OnMapLoadedListener, ClusterDrawableProvider, ClusterClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {
    private MapView mapView;
    private AMap aMap;
    /**
     * Keeps the onCreate bundle so findViews can hand it to mapView.onCreate; it is null on a
     * first launch.
     */
    private Bundle savedState;

    private AllGymPresenter presenter;
    private ClusterManager clusterManager;
    private View infoWindowView;
    private TextView titleTextView;
    private TextView snippetTextView;
    private TextView locateTextView;

    private double latitude, longitude;
    private String city;

    /**
     * Cluster radius in dp; updateClusters converts it to pixels with dp2px before passing it to
     * ClusterManager.
     */
    private int clusterRadius = 100;

    /**
     * Set by onMapLoaded; getAllGymSuccess checks it so clusters are only built on a map that has
     * finished loading.
     */
    private boolean mapLoaded = false;
    private List<CityGymEntity> gymEntities;
    private LatLng markerPosition;
    /**
     * The marker whose info window hideMarkerInfoWindow closes: the highlight added in onClick, or
     * whatever marker onMarkerClick last reported.
     */
    private Marker selectedMarker;
    /**
     * Only the highlight marker this activity added, kept so the next single-gym click can remove
     * it first and at most one highlight stays on the map.
     */
    private Marker addedSelectedMarker;
    /**
     * Turns true after the first successful location fix; until then the locate button does
     * nothing.
     */
    private boolean located = false;

    /**
     * Background drawables keyed by the bucket id chosen in getDrawAble (1 to 5), so each bucket
     * is built once and shared by every cluster in it.
     */
    private Map<Integer, Drawable> drawableCache = new HashMap<>();

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel, e.g. 33 dp at density 1.5 gives
     * 49.5 + 0.5 = 50.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_courseoffline_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    protected com.kk.user.base.PageLifecycle getPresenter() {
        return new AllGymPresenter(this);
    }

    @Override
    protected void findViews() {
        mapView = findViewById(R.id.map_view);
        locateTextView = findViewById(R.id.map_locate_tv);
        locateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToCurrentLocation();
            }
        });
        // The MapView must get onCreate, like the resume, pause, save and destroy calls forwarded
        // further down.
        mapView.onCreate(savedState);
        // Inflated once and reused by getInfoWindow for every marker, which only swaps its two
        // texts.
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.gym_info_window, null);
        titleTextView = infoWindowView.findViewById(R.id.gym_info_window_title_tv);
        snippetTextView = infoWindowView.findViewById(R.id.gym_info_window_snippet_tv);
    }

    @Override
    public void onMapLoaded() {
        // If the gyms arrived first, this is the call that builds the clusters; updateClusters
        // returns quietly if they have not.
        mapLoaded = true;
        updateClusters();
    }

    @Override
    public void getAllGymSuccess(ResponseALlGymEntity responseALlGymEntity) {
        saveGyms(responseALlGymEntity);
        // Without the loaded check, data that arrives early would be clustered on a map that is
        // not ready; onMapLoaded covers that case later.
        if (mapLoaded) {
            updateClusters();
        }
    }

    @Override
    public void getAllGymFail(String message) {

    }

    @Override
    protected void initData() {
        presenter = (AllGymPresenter) getPresenter();
        // Results come back through getAllGymSuccess or getAllGymFail, possibly before the map
        // below has loaded.
        presenter.getAllGym("全部门店");
        initMap();
    }

    @Override
    public Drawable getDrawAble(int clusterNum, float radius) {
        int bgDrawableId;
        // Radius of the drawn discs; createCircleBitmap doubles it, so each disc bitmap is 100 dp
        // square.
        int clusterR = dp2px(getApplicationContext(), 50);
        if (clusterNum == -1) {
            bgDrawableId = 1;
            Drawable bg = drawableCache.get(bgDrawableId);
            if (bg == null) {
                bg = getApplication().getResources().getDrawable(R.mipmap.ic_map_cluster_1);
                drawableCache.put(bgDrawableId, bg);
            }
            return bg;
        } else if (clusterNum < 5) {
            // A lone item whose radius passes SOLO_RATIO is shown as the pin image instead of a
            // disc.
            if (clusterNum == 1 && radius > ClusterManager.SOLO_RATIO) {
                bgDrawableId = 5;
                Drawable bg = drawableCache.get(bgDrawableId);
                if (bg == null) {
                    bg = getResources().getDrawable(R.mipmap.ic_map_cluster_1);
                    drawableCache.put(bgDrawableId, bg);
                }
                return bg;
            } else {
                bgDrawableId = 2;
                Drawable bg = drawableCache.get(bgDrawableId);
                if (bg == null) {
                    Bitmap bitmap = createCircleBitmap(clusterR, Color.argb(255, 255, 80, 0));
                    bg = new BitmapDrawable(null, bitmap);
                    drawableCache.put(bgDrawableId, bg);
                }
                return bg;
            }
        } else if (clusterNum < 10) {
            bgDrawableId = 3;
            Drawable bg = drawableCache.get(bgDrawableId);
            if (bg == null) {
                Bitmap bitmap = createCircleBitmap(clusterR, Color.argb(255, 255, 80, 0));
                bg = new BitmapDrawable(null, bitmap);
                drawableCache.put(bgDrawableId, bg);
            }
            return bg;
        } else {
            bgDrawableId = 4;
            Drawable bg = drawableCache.get(bgDrawableId);
            if (bg == null) {
                Bitmap bitmap = createCircleBitmap(clusterR, Color.argb(255, 255, 80, 0));
                bg = new BitmapDrawable(null, bitmap);
                drawableCache.put(bgDrawableId, bg);
            }
            return bg;
        }
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItem, boolean isCluster) {
        if (isCluster) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem item : clusterItem) {
                builder.include(item.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, DensityUtil.dpTopx(this, 100)));
        } else {
            if (clusterItem != null) {
                // Only the first item is used, because a non-cluster click carries a single gym.
                GymClusterItem gymClusterItem = (GymClusterItem) clusterItem.get(0);
                markerPosition = gymClusterItem.getPosition();
                MarkerOptions markerOption = new MarkerOptions()
                        .position(markerPosition)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_selected_mark))
                        .title(gymClusterItem.getName())
                        .snippet(gymClusterItem.getmAddress())
                        .draggable(true);
                // Removes the previous highlight before adding the new one.
                if (addedSelectedMarker != null) {
                    addedSelectedMarker.remove();
                }
                selectedMarker = aMap.addMarker(markerOption);
                addedSelectedMarker = selectedMarker;
                selectedMarker.showInfoWindow();
            }
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        titleTextView.setText(marker.getTitle());
        snippetTextView.setText(marker.getSnippet());
        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Records the tapped marker so a map tap or onScaleToTogether can later hide its window;
        // returning false lets AMap's default click handling still run.
        selectedMarker = marker;
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each lifecycle step is also forwarded to the MapView, which needs them to save state,
        // resume, pause and release its resources.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Stops and releases the location client in case the first fix never came, since only a
        // successful fix stops it early.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        // Null when the clusters were never built, for example when no gyms came back.
        if (clusterManager != null) {
            clusterManager.onDestroy();
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        String title = getString(R.string.offLine_titleMap);
        return buildDefaultConfig(title);
    }

    @Override
    public void onScaleToTogether() {
        hideMarkerInfoWindow();
    }

    /**
     * Runs its body only while aMap is unset. It sets the starting camera, registers this activity
     * as the load, info-window and marker-click listener, hides the info window on any map tap,
     * and starts location updates.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();

            aMap.moveCamera(CameraUpdateFactory.zoomTo(4.7f));
            aMap.setPointToCenter(600, 600);

            aMap.setOnMapLoadedListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    hideMarkerInfoWindow();
                }
            });
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                }
            });

            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();

            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Address lookup is what fills getCity, which moveToCurrentLocation matches against
            // cluster titles.
            locationOption.setNeedAddress(true);
            // Keeps requesting a fix every 2000 ms until the listener stops the client after its
            // first success, or onDestroy stops it; a failed fix only logs, and polling goes on.
            locationOption.setOnceLocation(false);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    private void updateClusters() {
        // Does nothing until saveGyms has stored at least one gym. It makes one GymClusterItem per
        // gym from its coordinates, name, the city copied by saveGyms, and location, then builds a
        // new ClusterManager that replaces the field.
        if (gymEntities != null && gymEntities.size() > 0) {
            List<ClusterItem> items = new ArrayList<>();
            for (CityGymEntity gymEntity : gymEntities) {
                LatLng latLng = new LatLng(gymEntity.lat, gymEntity.lon, false);
                GymClusterItem gymClusterItem = new GymClusterItem(latLng, gymEntity.name, gymEntity.city, gymEntity.location);
                items.add(gymClusterItem);
            }
            // The 100 dp radius is converted to pixels here, e.g. 300 px at density 3.
            clusterManager = new ClusterManager(aMap, items, dp2px(getApplicationContext(), clusterRadius), getApplicationContext());
            clusterManager.setClusterRenderer(this);
            clusterManager.setOnClusterClickListener(this);
        }
    }

    //移动到当前位置
    private void moveToCurrentLocation() {
        // Returns until a fix has arrived. It then centres on the fix at zoom 10. If clusters
        // exist and the city is known, it finds the first cluster whose title is contained in the
        // located city name, and animates to the bounds of that cluster's items with 100 dp
        // padding, replacing the zoom-10 view. If no title matches, the zoom-10 view stays.
        if (!located) {
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
        if (clusterManager != null && !TextUtils.isEmpty(city)) {
            LatLngBounds latLngBounds = null;
            List<Cluster> clusters = clusterManager.getClusters();
            for (int i = 0; i < clusters.size(); i++) {
                Cluster cluster = clusters.get(i);
                if (city.contains(cluster.getTitle())) {
                    List<ClusterItem> clusterItems = cluster.getClusterItems();
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (ClusterItem item : clusterItems) {
                        builder.include(item.getPosition());
                    }
                    latLngBounds = builder.build();
                    break;
                }
            }
            if (latLngBounds != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, DensityUtil.dpTopx(this, 100)));
            }

        }
    }

    private void hideMarkerInfoWindow() {
        // Only hides a window that is actually shown.
        if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            selectedMarker.hideInfoWindow();
        }
    }

    private void saveGyms(ResponseALlGymEntity responseALlGymEntity) {
        // Flattens the per-city gym lists into one new list, copying each city's name onto its
        // gyms and setting type to 2. A null response or null datas leaves the earlier list as it
        // was.
        if (responseALlGymEntity != null && responseALlGymEntity.datas != null) {
            gymEntities = new ArrayList<>();
            for (CityEntity cityEntity : responseALlGymEntity.datas) {
                for (CityGymEntity gymEntity : cityEntity.gyms) {
                    gymEntity.type = 2;
                    gymEntity.city = cityEntity.city;
                    gymEntities.add(gymEntity);
                }
            }
        }
    }

    /**
     * Doubles the radius into a diameter, allocates a square ARGB bitmap of that size and fills a
     * full 360-degree arc with its centre, which gives a solid disc; e.g. radius 150 px yields a
     * 300 by 300 bitmap.
     */
    private Bitmap createCircleBitmap(int radius, int color) {
        radius = radius * 2;
        Bitmap bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888); // Bitmap配置，设置样式和颜色位数
        Canvas canvas = new Canvas(bitmap); // 画布
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius, radius);
        paint.setColor(color); // 画笔颜色
        canvas.drawArc(rectF, 0, 360, true, paint); // 画圆
        return bitmap;
    }


    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * A null location is ignored. Error code 0 stores the coordinates and city, sets located and
     * stops further updates. Any other code is logged while the client keeps polling.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);//定位时间
                    aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    aMapLocation.getCountry();//国家信息
                    aMapLocation.getProvince();//省信息
                    aMapLocation.getCity();//城市信息
                    aMapLocation.getDistrict();//城区信息
                    aMapLocation.getStreet();//街道信息
                    aMapLocation.getStreetNum();//街道门牌号信息
                    aMapLocation.getCityCode();//城市编码
                    aMapLocation.getAdCode();//地区编码
                    aMapLocation.getAoiName();//获取当前定位点的AOI信息
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    Log.e("loc", "lat : " + latitude + " lon : " + longitude);
                    Log.e("loc", "Country : " + aMapLocation.getCountry() + " province : " + aMapLocation.getProvince() + " City : " + aMapLocation.getCity() + " District : " + aMapLocation.getDistrict());
                    // The city can be empty when no address came back; moveToCurrentLocation then
                    // only centres on the coordinates.
                    city = aMapLocation.getCity();
                    located = true;
                    //解析定位结果，
                    locationClient.stopLocation();
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

}
