package com.kk.user.live.listener;

/**
 * 对外部的回调
 */
public interface OnPositionClickListener {
    /**
     * 方法说明:点击item时
     */
    void onItemClick(int position);
}
