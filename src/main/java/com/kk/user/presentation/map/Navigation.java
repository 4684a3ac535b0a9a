/*
 * Shows a destination from intent extras as a marker with a custom info window on an embedded map;
 * tapping the window starts navigation. startActivity packs the name, address and coordinates into
 * the intent, and initMapData reads them back to place the marker. initMapData depends on aMap,
 * which initMap sets during findViews. The activity forwards its lifecycle callbacks to the
 * MapView. A MapNavigator is created on the first info-window click and kept so the back key can
 * close a web route view.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

import java.util.List;

public class Navigation extends BaseTitleActivity implements AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener {

    @BindView(R.id.map)
    MapView mMapView;

    private View infoWindowView;
    private TextView titleView;
    private TextView snippetView;
    private TextView navigateView;
    private LatLng destination;
    private MapNavigator navigator;
    private AMap aMap;

    /**
     * Coordinates go in as boxed Doubles under the same keys that initMapData reads with
     * getDouble.
     */
    public static void startActivity(Activity activity, String name, Double lon, Double lat, String address) {
        Intent intent = new Intent(activity, Navigation.class);

        intent.putExtra("intent_name", name);
        intent.putExtra("intent_address", address);
        intent.putExtra("intent_lon", lon);
        intent.putExtra("intent_lat", lat);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig buildDefaultConfig(String s) {
        KKAppBar.TitleViewConfig config = new KKAppBar.TitleViewConfig(s);
        config.clickListener = backClickListener;
        return config;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("查看位置");
    }

    @Override
    protected void findViews() {
        super.findViews();
        initMap();
        initinfoWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_navigation;
    }

    @Override
    protected void initData() {
        super.initData();
        initMapData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Forwards the saved state to the map view's onCreate before the base setup continues;
        // this is skipped if the field was not bound.
        if(mMapView != null) {
            mMapView.onCreate(savedInstanceState);
        }
        super.initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if(navigator != null) {
            navigator = null;
        }
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key consults the navigator only after one exists. A true result passes the key
        // to the base class. A false result means a web route view was just removed, and the base
        // class is not called.
        if(keyCode == KeyEvent.KEYCODE_BACK && navigator != null) {
            if (navigator.back()) {
                return super.onKeyDown(keyCode, event);
            }
            return navigator.back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The single inflated infoWindowView is reused for every marker and refilled with that
        // marker's title and snippet.
        titleView.setText(marker.getTitle());
        snippetView.setText(marker.getSnippet());
        navigateView.setText("导航");
        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Created on first use, which is also when installed packages are read.
        if(navigator == null) {
            navigator = new MapNavigator(this);
        }
        List<String> list = navigator.maps();
        // With no map app installed, a toast is shown. With exactly one, it opens directly without
        // a prompt. With two or more, the user picks from a dialog.
        switch(list.size()) {
            case 0:
                ToastUtil.showToast("您当前没有安装地图");
                break;
            case 1:
                // LatLng is copied into a Coordinate in latitude, longitude order, which matches
                // its constructor.
                navigator.execute(new Coordinate(destination.latitude, destination.longitude), list.get(0));
                break;
            default:
                showDialog(list);
        }
    }

    public void showDialog(final List<String> list) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] items = list.toArray(new String[0]);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index i refers to the same items array the dialog shows, so the tapped label
                // goes straight to execute.
                navigator.execute(new Coordinate(destination.latitude, destination.longitude), items[i]);
            }
        });
        builder.setTitle("打开方式");
        builder.show();
    }

    public void initMapData() {
        if (getIntent().getExtras() == null) return;

        String name = getIntent().getExtras().getString("intent_name");
        // getDouble returns primitive 0.0 for a missing key. After boxing, lat and lon are
        // therefore never null, and a missing coordinate places the marker at 0,0.
        Double lat = getIntent().getExtras().getDouble("intent_lat");
        Double lon = getIntent().getExtras().getDouble("intent_lon");
        String address = getIntent().getExtras().getString("intent_address");

        if (lat == null || lon == null) return;

        destination = new LatLng(lat, lon);
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.location_marker);
        MarkerOptions updateMarker = new MarkerOptions().position(destination).title(name).snippet(address).icon(markerIcon).draggable(true);

        // The info window is opened at once, so the navigate entry is visible without tapping the
        // marker. The camera then centers on the destination at zoom 12.
        aMap.addMarker(updateMarker).showInfoWindow();
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 12));

    }

    public void initinfoWindow() {
        // Inflated once with no parent; getInfoWindow returns this same view for every marker.
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.dialog_info_window, null);
        titleView = infoWindowView.findViewById(R.id.title);
        snippetView = infoWindowView.findViewById(R.id.snippet);
        navigateView = infoWindowView.findViewById(R.id.navigate);
    }

    private void initMap() {
        // Guarded so that repeated calls keep the first map and register the adapter and click
        // listener only once.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setInfoWindowAdapter(this);// 添加显示infowindow监听事件
            aMap.setOnInfoWindowClickListener(this);// 添加点击infowindow监听事件
        }
    }

    /**
     * Installed as the title bar click listener by buildDefaultConfig. It finishes the activity
     * directly, without the navigator's back check.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

}
