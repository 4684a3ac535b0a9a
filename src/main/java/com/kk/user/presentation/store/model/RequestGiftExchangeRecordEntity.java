/*
 * A BaseRequest that carries two string parameters, gift_log_id and length. Both are fixed at
 * construction and read back only through getters.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestGiftExchangeRecordEntity extends BaseRequest {
    private String gift_log_id;
    private String length;

    /**
     * Both parameters come before url, requestCode and the listener, and both are Strings, so
     * passing them in the wrong order is not caught at compile time.
     */
    public RequestGiftExchangeRecordEntity(String gift_log_id, String length, String url, int requestCode, HttpDataListener httpDataListener) {
        super(url, requestCode, httpDataListener);
        this.gift_log_id = gift_log_id;
        this.length = length;
    }

    public String getGift_log_id() {
        return gift_log_id;
    }

    public String getLength() {
        return length;
    }
}
