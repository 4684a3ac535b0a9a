package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Three optional numbers for a list query. ExperienceListRequest sends latitude as lat, longitude as
 * lot and gymId as gym_id; 0.0 and -1 mean not set.
 */
public class ParamsRequestTask extends BaseRequest {
    public double latitude;
    public double longitude;
    public long gymId;

    public ParamsRequestTask(String tag, int requestCode, HttpDataListener listener,
                             double latitude, double longitude, long gymId) {
        super(tag, requestCode, listener);
        this.latitude = latitude;
        this.longitude = longitude;
        this.gymId = gymId;
    }
}
