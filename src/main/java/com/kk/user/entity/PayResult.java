package com.kk.user.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * The result map an Alipay payment hands back: its status code and result text.
 */
public class PayResult implements Serializable {
    private String resultStatus;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
