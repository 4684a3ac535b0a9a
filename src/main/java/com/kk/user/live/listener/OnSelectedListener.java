package com.kk.user.live.listener;

/**
 * 选择结果回调
 */
public interface OnSelectedListener {
    /**
     * 方法说明:选择结果
     */
    void onSelected(int potion);
}
