package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the cities where a class is open.
 */
public class FightCityRequest extends BaseRequest {
    private String city_id;

    public FightCityRequest(String tag, int requestCode, HttpDataListener listener, String city_id) {
        super(tag, requestCode, listener);
        this.city_id = city_id;
    }

    public String getCity_id() {
        return city_id;
    }
}
