package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk), which no registry serves: a billing service.
 * No payment is made: every call answers "unpaid" (resultStatus 6001, cancelled by the user),
 * unless a test has set another status for the next call with {@link #setNextResultStatus}.
 */
public class PayTask {
    /** Status that the next payV2 call answers once (set only by a test), then back to unpaid. */
    private static volatile String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the status the next {@link #payV2} answers (e.g. "9000"). */
    public static void setNextResultStatus(String status) {
        nextResultStatus = status;
    }

    /**
     * Answers in the form Alipay's SDK does: the keys resultStatus, result and memo.
     * orderInfo is the signed order string from the server; showLoading is ignored.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
        } else {
            result.put("resultStatus", status);
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        }
        return result;
    }
}
