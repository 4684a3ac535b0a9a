package com.kk.user.live.listener;

import com.kk.user.entity.live.LiveClassCheckResponseEntity;
import com.kk.user.entity.live.LiveClassStartResponseEntity;

/**
 * 直播课状态回调
 */
public interface LiveClassStateListener {
    /**
     * 方法说明:请求成功
     */
    void getLiveClassCheckSuccess(LiveClassCheckResponseEntity result);

    /**
     * 方法说明:请求失败
     */
    void getLiveClassCheckFail(String errorMsg);

    /**
     * 方法说明:请求成功
     */
    void getLiveClassStartSuccess(LiveClassStartResponseEntity result);

    /**
     * 方法说明:请求失败
     */
    void getLiveClassStartFail(String errorMsg);


    /**
     * 方法说明:请求成功
     */
    void getLiveClassFinishSuccess();

    /**
     * 方法说明:请求失败
     */
    void getLiveClassFinishFail();

}
