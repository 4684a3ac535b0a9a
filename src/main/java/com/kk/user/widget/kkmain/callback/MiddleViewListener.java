/*
 * Callback that passes a tapped middle-area link's jump data onward.
 */
package com.kk.user.widget.kkmain.callback;

import com.kk.user.entity.JumpEntity;

public interface MiddleViewListener {
    /**
     * 点击中间的图片链接列表
     */
    void onMiddleViewClick(JumpEntity entity);
}
