package com.kk.user.live.listener;

import android.view.View;

/**
 * 对外部的回调
 */
public interface OnViewClickListener {
    /**
     * 方法说明:点击item时
     */
    void onItemClick(View view, int position);
}
