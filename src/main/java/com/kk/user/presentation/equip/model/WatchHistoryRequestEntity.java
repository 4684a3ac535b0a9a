/*
 * Request model on BaseRequest that adds a data id and a length, both strings, to the superclass's
 * URL, method and listener. Neither has a setter, so both are fixed at construction.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class WatchHistoryRequestEntity extends BaseRequest {

    private String data_id;
    private String length;

    public WatchHistoryRequestEntity(String url, int method, HttpDataListener httpCallback, String data_id, String length) {
        super(url, method, httpCallback);
        this.data_id = data_id;
        this.length = length;
    }

    public String getData_id() {
        return data_id;
    }

    public String getLength() {
        return length;
    }
}
