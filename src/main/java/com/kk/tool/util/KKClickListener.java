/*
 * Base class whose onClick drops any click arriving less than 500 ms after the last accepted one
 * and passes the rest to onKKClick; each instance keeps its own timestamp.
 */
package com.kk.tool.util;

import android.view.View;

/**
 * 防止连续点击：同一个监听器 500ms 内的再次点击被忽略。
 */
public abstract class KKClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onKKClick(v);
    }

    protected abstract void onKKClick(View v);
}
