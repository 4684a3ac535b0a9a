package com.kk.user.live.listener;

import com.kk.user.entity.live.GiftListResponseEntity;

/**
 * 礼物菜单
 */
public interface GiftMenuListener {
    /**
     * 方法说明:送礼物
     */
    void sendGiftSucess(GiftListResponseEntity.DataBean.GiftListBean giftList, int count);
    
    /**
     * 方法说明:余额不足
     */
    void lackBalance();
    
    /**
     * 方法说明:关闭菜单
     */
    void closeMenu();
    
    /**
     * 方法说明:充值
     */
    void rechargeClick();
}
