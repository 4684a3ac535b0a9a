package com.kk.user.live.listener;

import com.kk.user.entity.live.GiftListResponseEntity;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.entity.live.SendGiftResponseEntity;

/**
 * 礼物回调
 */
public interface LiveGiftListener {
    /**
     * 方法说明:请求成功
     */
    void onSucessGiftList(GiftListResponseEntity result);

    /**
     * 方法说明:请求失败
     */
    void onFailGiftList(String errorMsg);

    /**
     * 方法说明:送礼物成功
     */
    void sendGiftSucess(SendGiftResponseEntity.DataBean result);

    /**
     * 方法说明:获取用户信息成功
     */
    void getUserInfoSucess(LivePersonResponseEntity.DataBean result);

    /**
     * 方法说明:送礼物失败
     */
    void sendGiftFail(String errorMsg);

    /**
     * 方法说明:获取用户信息失败
     */
    void getUserInfoFail(String errorMsg);
}
