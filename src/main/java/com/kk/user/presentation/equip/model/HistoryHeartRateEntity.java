/*
 * A request carrying a heart_rate_id and a length, both as strings fixed in the constructor, with
 * no setters.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class HistoryHeartRateEntity extends BaseRequest {

    private String heart_rate_id;
    private String length;

    /**
     * Numbers are passed as text; nothing here parses them.
     */
    public HistoryHeartRateEntity(String url, int requestMethod, HttpDataListener httpDataListener, String heart_rate_id, String length) {
        super(url, requestMethod, httpDataListener);
        this.heart_rate_id = heart_rate_id;
        this.length = length;
    }

    public String getHeart_rate_id() {
        return heart_rate_id;
    }

    public String getLength() {
        return length;
    }
}
