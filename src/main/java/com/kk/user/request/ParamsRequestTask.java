package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Three optional numbers for a list query. ExperienceListRequest sends amount as lat, ratio as
 * lot and timestamp as gym_id; 0.0 and -1 mean not set.
 */
public class ParamsRequestTask extends BaseRequest {
    public double amount;
    public double ratio;
    public long timestamp;

    public ParamsRequestTask(String tag, int requestCode, HttpDataListener listener,
                             double amount, double ratio, long timestamp) {
        super(tag, requestCode, listener);
        this.amount = amount;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }
}
