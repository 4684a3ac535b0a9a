/*
 * Shows gyms as markers on an AMap map, together with the user's own location, and lets the user
 * open a gym or pick one. initData requests the gym list from GymListPresenter, reads the launch
 * extras and sets up the map and its listeners. queryGymlistResult stores the list and adds one
 * marker per gym, each carrying the gym's stage value. A custom info window renders the title,
 * address and stars. Tapping that window either sends the chosen gym as EventBus event 9 and
 * closes the screen (select mode), or opens GymDetailActivity. Location updates are started by the
 * map through activate() and stopped in onPause via deactivate().
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.EventBus.EventMessage;
import com.kk.user.presentation.course.offline.presenter.GymListPresenter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.widget.KKAppBar;

import java.util.List;

/**
 * 健身房 选择地图界面
 */

public class CourseMapActivity extends BaseTitleActivity implements
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        LocationSource, AMap.OnMapLoadedListener, AMap.OnMapClickListener,
        AMapLocationListener, GymListView {

    /**
     * Assigned by CourseMapActivity_ViewBinding, and it must be set before initData forwards
     * lifecycle calls to it.
     */
    @BindView(R.id.course_map)
    MapView mapView;

    /**
     * Kept from onCreate so initData can pass the same bundle to mapView.onCreate.
     */
    private Bundle savedInstanceState;
    private AMap map;

    // 定位
    private OnLocationChangedListener locationListener;
    /**
     * Built lazily in activate() and torn down in deactivate(). Null means no location updates are
     * running.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Stays null until the presenter delivers a result. moveToSelectedGym checks for this case
     * before using the list.
     */
    private List<GymsEntity> gyms;

    /**
     * With the no-argument starter there are no extras. In that case initData sets gymName to null
     * and leaves isSelect and showMarker false.
     */
    private String gymName = "";
    private boolean isSelect = false;

    /**
     * Set only inside the delayed runnable, so the camera move happens at most once per activity
     * instance. A pause before the runnable fires lets the next resume post it again.
     */
    private boolean hasCentered = false;
    private boolean showMarker = false;

    /**
     * Holds either the last marker the user tapped or the marker preselected in addGymMarkers.
     * onMapClick hides this marker's info window.
     */
    private Marker selectedMarker;

    /**
     * Created with the activity on the main thread, so the posted centering runnable runs on the
     * UI thread. Pending callbacks are removed in onDestroy.
     */
    private final Handler centerHandler = new Handler();

    // 为 false 时，下一次地图点击不隐藏信息窗口
    private boolean suppressMapClick = true;

    /**
     * The extra keys used here must match the ones read in initData.
     */
    public static void startCourseMapActivity(Context context, String gymName,
                                              boolean isSelect, boolean showMarker) {
        Intent intent = new Intent(context, CourseMapActivity.class);
        intent.putExtra("is_select", isSelect);
        intent.putExtra("is_show_marker", showMarker);
        intent.putExtra("gym_select", gymName);
        context.startActivity(intent);
    }

    public static void startCourseMapActivity(Context context) {
        Intent intent = new Intent(context, CourseMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cu_activit_course_map;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new GymListPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_map_title));
    }

    @Override
    public void initData() {
        // The gym request is made before the map is configured. Markers are added only once the
        // result reaches queryGymlistResult.
        super.initData();
        ((GymListPresenter) mPresenter).getGymList();
        gymName = getIntent().getStringExtra("gym_select");
        isSelect = getIntent().getBooleanExtra("is_select", false);
        showMarker = getIntent().getBooleanExtra("is_show_marker", false);
        // MapView needs its onCreate forwarded before getMap is used.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // With this activity as the location source, enabling the location layer below makes the
        // map call activate() and later deactivate().
        map.setLocationSource(this); // 设置定位监听
        map.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        map.getUiSettings().setScaleControlsEnabled(true);
        map.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setOnMapClickListener(this);
        // getInfoWindow returns a complete view, so the map uses it as the whole window, and
        // getInfoContents returning null has no effect.
        map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                // Marks the window as just shown, so the next onMapClick leaves it open once
                // instead of hiding it straight away.
                suppressMapClick = false;

                // A fresh view is inflated every time the window is shown, so the stars that
                // render() appends never build up across showings.
                View view = getLayoutInflater().inflate(R.layout.cu_map_gym_info_window, null);
                TextView tv = (TextView) view.findViewById(R.id.map_gym_info_tv_tip);
                // The hint text follows the mode: a choose prompt in select mode, otherwise a
                // details prompt.
                tv.setText(getString(isSelect ? R.string.d_tap_to_choose_information : R.string.d_detail));
                render(marker, view);
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }


    @Override
    public void onDestroy() {
        // Drops any centering runnable that is still waiting, so it cannot move a map that has
        // been destroyed.
        centerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Forwards destruction so the MapView frees its resources.
        mapView.onDestroy();
    }

    @Override
    public void onEventMain(EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Event types 8, 37 and 55 close this screen; every other type is ignored here.
        switch (eventMessage.type) {
            case 8:
            case 37:
            case 55:
                this.finish();
                break;
            default:
                break;
        }

    }



    /**
     * 方法必须重写
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The marker is matched to a gym by comparing its title with the gym name. The first gym
        // with that name wins, and if none matches the tap does nothing.
        for (int i = 0; i < gyms.size(); i++) {
            if (marker.getTitle().equals(gyms.get(i).name)) {
                if (isSelect) {
                    // 进入选择状态 则通过 EventBus 进行传递值
                    Intent intent = new Intent();
                    intent.setAction("select_course_data_from_map");
                    intent.putExtra("gym_name", marker.getTitle());
                    intent.putExtra("gym_location", marker.getSnippet());
                    // Sends the matched GymsEntity itself as event type 9 and then closes the map.
                    EventBus.getInstance().dispatchEvent(new EventMessage(9, gyms.get(i)));
                    this.finish();
                } else {
                    // 查看详情
                    GymDetailActivity.startGymDetailActivity(this, String.valueOf(gyms.get(i).id), false);
                }
                // Stops at the first matching gym, so at most one action is taken per tap.
                break;
            }
        }

    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only a fix with error code 0 reaches the map's listener and draws the location dot.
            // Failed fixes are dropped without notice.
            if (amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            }
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Hides the selected window only when it was not just opened. The two conditions also
        // avoid acting when no marker is selected or its window is already closed.
        if (suppressMapClick) {
            if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
                selectedMarker.hideInfoWindow();
            }
        }
        // Always reset here, so at most one map click is exempted after each window showing.
        suppressMapClick = true;
    }

    /**
     * 底图加载成功回调
     */
    @Override
    public void onMapLoaded() {

    }


    /**
     * 方法必须重写
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Stored so a later map click can hide this marker's window.
        selectedMarker = marker;
        // Returning false leaves the map's default marker handling in place, which shows the info
        // window through the adapter above.
        return false;
    }

    /**
     * 必须重写以下方法
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client whenever the screen pauses. A later activate()
        // call builds a new client.
        deactivate();
    }


    /**
     * 必须重写以下方法
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Runs only in showMarker mode and only until it has succeeded once. After one second,
        // moveToSelectedGym returns early if the gym list has still not arrived. hasCentered is
        // set to true either way, so the move is not tried again.
        if (!hasCentered && showMarker) {
            centerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveToSelectedGym();
                    hasCentered = true;
                }
            }, 1000);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards saving so the MapView can store its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        LogUtils.i("-------activate");
        locationListener = onLocationChangedListener;
        // The client is built only when none exists, so repeated activate() calls just replace the
        // listener. Results come back through onLocationChanged.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);// 设置定位监听
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置为高精度定位模式
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {

        if (locationListener != null) {
            locationListener = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Set to null so the next activate() creates a fresh client instead of reusing a destroyed
        // one.
        locationClient = null;
    }


    @Override
    public void queryGymlistResult(ResponseGymListEntity responseGymListEntity) {
        // Replaces any earlier list. Markers are added only when the new list has entries.
        gyms = responseGymListEntity.gyms;
        Log.e("wl", "queryGymlistResult: " + responseGymListEntity.gyms);
        // 添加gym的标记物
        if (!gyms.isEmpty()) {
            addGymMarkers(gyms);
        }
    }

    /**
     * Fills an info window view from the marker. A null title or snippet leaves that text view
     * unchanged.
     */
    public void render(Marker marker, View view) {
        // 标题
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.map_info_title));
        if (title != null) {
            titleUi.setText(title);
        }

        // 子标题
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.map_info_snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        }

        // The object is the gym's stage value attached in addGymMarkers, unboxed to an int here.
        int stages = (int) marker.getObject();

        if (stages > 0) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.map_info_llgymstar);

            // Each full ten of stages adds one star_empty image, and any remainder adds one more
            // star_full1 image. For example, 35 gives three star_empty images plus one star_full1,
            // and 30 gives three images. Any value from 1 to 9 gives numberOfStar 0, so no stars
            // are added at all.
            int numberOfStar = stages / 10;

            if (numberOfStar != 0) {
                LinearLayout.LayoutParams mparam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < numberOfStar; i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setBackgroundResource(R.drawable.star_empty);
                    linearLayout.addView(imageView, mparam);
                }
                if (stages % 10 != 0) {
                    ImageView imageView = new ImageView(this);
                    imageView.setBackgroundResource(R.drawable.star_full1);
                    linearLayout.addView(imageView, mparam);
                }
            }
        }
    }

    /**
     * 添加gym标记物
     */
    private void addGymMarkers(List<GymsEntity> gyms) {
        for (int i = 0; i < gyms.size(); i++) {
            Log.e("wl", "queryGymlistResult: " + gyms.get(i).name);
            // Every gym uses the same marker icon resource.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.d_map_marker);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(gyms.get(i).lat, gyms.get(i).lon))
                    .title(gyms.get(i).name).snippet(gyms.get(i).location)
                    .icon(bitmapDescriptor).draggable(true);
            Marker marker = map.addMarker(markerOptions);
            // The gym's stage is attached to the marker here so render() can draw its stars.
            marker.setObject(gyms.get(i).stage);


            // In showMarker mode, the gym whose name equals gymName has its window opened straight
            // away. If several gyms share that name, selectedMarker ends up as the last one added.
            if (gyms.get(i).name.equals(gymName) && showMarker) {
                marker.showInfoWindow();
                selectedMarker = marker;
            }
        }
    }

    /**
     * 移动到一个健身房
     */
    private void moveToSelectedGym() {// 查找是否存在选择的gym
        if (gyms == null) {
            return;
        }

        for (int i = 0; i < gyms.size(); i++) {
            if (gymName.equals(gyms.get(i).name)) {
                // The camera moves to the matching gym's coordinates at zoom level 12, with no
                // tilt and no rotation.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                        gyms.get(i).lat, gyms.get(i).lon), 12, 0, 0));
                map.animateCamera(cameraUpdate);
                break;
            }
        }
    }
}
