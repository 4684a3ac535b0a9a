/*
 * Carries the result of a device-bind check: an int is_binding flag, which is 0 when never set,
 * and a reason string, both returned unchanged.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

public class CheckDeviceBindResponse extends HttpResponse {
    private int is_binding;
    private String reason;

    public int getIs_binding() {
        return is_binding;
    }

    public String getReason() {
        return reason;
    }

    public void setIs_binding(int is_binding) {
        this.is_binding = is_binding;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
