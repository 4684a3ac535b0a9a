/*
 * A BaseRequest carrying just the gift_id string, set once in the constructor, next to the url,
 * request code and listener that BaseRequest receives.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestGoodsDetailEntity extends BaseRequest {
    private String gift_id;

    public RequestGoodsDetailEntity(String gift_id, String url, int requestCode, HttpDataListener httpDataListener) {
        super(url, requestCode, httpDataListener);
        this.gift_id = gift_id;
    }

    public String getGift_id() {
        return gift_id;
    }
}
