package com.kk.user.live.listener;

import com.kk.user.entity.live.PayOrderResponseEntity;
import com.kk.user.entity.live.RechargeListResponseEntity;

/**
 * 充值回调
 */
public interface LiveRechargeListener {
    /**
     * 方法说明:获取充值列表成功
     */
    void onLoadRechargeListSucess(RechargeListResponseEntity.DataBean result);
    
    /**
     * 方法说明:充值
     */
    void paySucess(int payType, PayOrderResponseEntity.DataBean result);
    
    /**
     * 方法说明:充值失败
     */
    void payError(int payType, String result);
    
    /**
     * 方法说明:查询充值结果
     */
    void onCheckSucess(int result);
    
    /**
     * 描述:获取充值协议成功
     */
    void onPayAgreementSucess(String url);
    
    /**
     * 描述:获取充值协议失败
     */
    void onPayAgreementFail(String errorMsg);
    
    /**
     * 方法说明:请求失败
     */
    void onLoadRechargeListFail(String errorMsg);
    
    /**
     * 方法说明:查询数据失败
     */
    void onCheckFail(String errorMsg);
}
