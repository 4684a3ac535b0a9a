/*
 * Server reply carrying the jump operations list; the getter returns the stored list as is, or
 * null when none was set.
 */
package com.kk.user.webjump;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class WebUrlResponse extends HttpResponse {
    private List<JumpEntity> operations;

    public List<JumpEntity> getOperations() {
        return operations;
    }

    public void setOperations(List<JumpEntity> operations) {
        this.operations = operations;
    }
}
