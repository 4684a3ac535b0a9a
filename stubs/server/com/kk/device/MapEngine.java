package com.kk.device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.amap.mapcore.interfaces.IMarker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for AMap's map engine, a renderer that the host lacks (its GL core doesn't run here, so
 * AMap answers addMarker with null and takes no screenshot). A Robolectric shadow of AMap that a
 * test names in {@code @Config(shadows)}: markers keep what they are given, clear() takes them
 * off, a shown info window is the adapter's view for its marker and a tap on it reaches the click
 * listener, and a screenshot is a plain bitmap handed to the listener on the main thread. Every
 * other call goes on to AMap. A test reports the map loaded and taps a marker, which reaches the
 * marker-click listener as the engine's touch handling does.
 */
@Implements(value = AMap.class, isInAndroidSdk = false)
public class MapEngine {
    public final List<Marker> markers = new ArrayList<>();
    /** The info window on screen, or null. */
    public View infoWindow;
    private Marker shown;
    private AMap.InfoWindowAdapter adapter;
    private AMap.OnInfoWindowClickListener click;
    private AMap.OnMapLoadedListener loaded;
    private AMap.OnMarkerClickListener markerClick;

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Map<String, Object> state = new HashMap<>();
        state.put("Position", options.getPosition());
        state.put("Title", options.getTitle());
        state.put("Snippet", options.getSnippet());
        Marker[] marker = new Marker[1];
        marker[0] = new Marker((IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class<?>[]{IMarker.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("set") && args != null && args.length == 1) {
                        state.put(name.substring(3), args[0]);
                    } else if (name.startsWith("get")) {
                        return state.get(name.substring(3));
                    } else if (name.equals("showInfoWindow")) {
                        shown = marker[0];
                        infoWindow = adapter == null ? null : adapter.getInfoWindow(shown);
                    } else if (name.equals("remove") || name.equals("destroy")) {
                        markers.remove(marker[0]);
                    } else if (name.equals("equals") || name.equals("equalsRemote")) {
                        return proxy == args[0];
                    } else if (name.equals("hashCode") || name.equals("hashCodeRemote")) {
                        return System.identityHashCode(proxy);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return Boolean.FALSE;
                    }
                    return type == int.class ? (Object) 0 : type == float.class ? (Object) 0f : null;
                }));
        markers.add(marker[0]);
        return marker[0];
    }

    @Implementation
    protected void clear() {
        markers.clear();
        infoWindow = null;
    }

    @Implementation
    protected void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Implementation
    protected void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener click) {
        this.click = click;
    }

    @Implementation
    protected void setOnMapLoadedListener(AMap.OnMapLoadedListener loaded) {
        this.loaded = loaded;
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener markerClick) {
        this.markerClick = markerClick;
    }

    @Implementation
    protected void getMapScreenShot(AMap.OnMapScreenShotListener listener) {
        Bitmap shot = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(0xE8, 0xF0, 0xD8));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onMapScreenShot(shot);
            listener.onMapScreenShot(shot, 1);
        });
    }

    /** The map has drawn its first frame, as the engine reports once it is loaded. */
    public void load() {
        loaded.onMapLoaded();
    }

    /** A finger on a marker: the click listener first, then, unless it took the tap, its info window. */
    public void tapMarker(Marker marker) {
        if (markerClick == null || !markerClick.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A finger on the info window. */
    public void tapInfoWindow() {
        click.onInfoWindowClick(shown);
    }

}
