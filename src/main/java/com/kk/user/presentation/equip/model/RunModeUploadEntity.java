/*
 * Builds a map of multipart parts for a run upload: an optional file read from the path in
 * map_url, plus text parts for pulse rate, altitude, report, calorie, duration and location. Each
 * part is added only when its argument is non-empty, so a null or empty string sends nothing.
 * setRequestData later adds is_wear and device_json parts to the same map, so it relies on the map
 * the constructor built.
 */
package com.kk.user.presentation.equip.model;

import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RunModeUploadEntity extends BaseRequest {

    private String isWare;
    private Map<String, RequestBody> map;

    // 请求参数
    public RunModeUploadEntity(String url, int requestMethod, HttpDataListener httpDataListener, String map_url, String pulse_rate_json, String report_json, String calorie, String duration, String location, String altitude) {
        super(url, requestMethod, httpDataListener);
        // This local map shadows the field until setMap stores it at the end.
        Map<String, RequestBody> map = new HashMap<>();

        if (!TextUtils.isEmpty(map_url)) {
            File file = new File(map_url);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The key closes the name value and adds a filename, so the part header reads as name
            // map with file ~temp.jpg. The file at map_url is not checked here.
            map.put("map\"; filename=\"" + "~temp.jpg", requestBody);
        }
        if (!TextUtils.isEmpty(pulse_rate_json)) {
            RequestBody pulseRateJson = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), pulse_rate_json);
            map.put("pulse_rate_json", pulseRateJson);
        }
        if (!TextUtils.isEmpty(altitude)) {
            RequestBody altitudeJson = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), altitude);
            map.put("altitude", altitudeJson);
        }
        if (!TextUtils.isEmpty(report_json)) {
            RequestBody reportJson = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), report_json);
            map.put("report_json", reportJson);
        }
        if (!TextUtils.isEmpty(calorie)) {
            RequestBody calorieBody = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), calorie);
            map.put("calorie", calorieBody);
        }
        if (!TextUtils.isEmpty(duration)) {
            RequestBody durationBody = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), duration);
            map.put("duration", durationBody);
        }
        if (!TextUtils.isEmpty(location)) {
            RequestBody locationBody = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), location);
            map.put("location", locationBody);
        }

        setMap(map);
    }

    public String getIsWare() {
        return isWare;
    }

    public Map<String, RequestBody> getMap() {
        return map;
    }

    public void setMap(Map<String, RequestBody> map) {
        this.map = map;
    }

    /**
     * wear is added only when non-empty, while jsonString is added whenever it is non-null. For
     * example, wear "" and jsonString "" add just an empty device_json part and leave isWare null.
     * A later call replaces earlier parts that have the same key.
     */
    public void setRequestData(String wear, String jsonString) {
        if (!TextUtils.isEmpty(wear)) {
            this.isWare = wear;

            RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), wear);
            map.put("is_wear", req);
        }

        if (jsonString != null) {
            RequestBody req = RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), jsonString);
            map.put("device_json", req);
        }
    }
}
