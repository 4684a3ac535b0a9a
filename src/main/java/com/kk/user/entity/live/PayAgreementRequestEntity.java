package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the text of an agreement (e.g. "pay", the recharge agreement); sent as the JSON body.
 */
public class PayAgreementRequestEntity extends BaseRequest {
    private String type;

    public PayAgreementRequestEntity(String url, int method, HttpDataListener listener, String type) {
        super(url, method, listener);
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
