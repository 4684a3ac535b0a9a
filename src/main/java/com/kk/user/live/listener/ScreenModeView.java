/*
 * Interface for a view that switches screen mode and can be shown, reset, or hidden in one of two
 * modes.
 */
package com.kk.user.live.listener;

public interface ScreenModeView {
    /**
     * 横屏，竖屏
     */
    void setScreenModeStatus(int screenSetting);

    /**
     * 显示
     */
    void show();

    /**
     * 隐藏
     */
    void hide(HideMode mode);

    /**
     * 重置状态
     */
    void reset();


    /**
     * 隐藏模式
     */
    enum HideMode {
        Normal, End
    }

}
