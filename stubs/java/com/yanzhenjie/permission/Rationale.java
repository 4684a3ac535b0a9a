package com.yanzhenjie.permission;

import android.content.Context;

/**
 * Stand-in for AndPermission's rationale, which no registry serves.
 */
public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
