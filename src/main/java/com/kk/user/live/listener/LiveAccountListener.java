package com.kk.user.live.listener;

import com.kk.user.entity.live.LiveAccountResponseEntity;
import com.kk.user.entity.live.LivePersonResponseEntity;

import java.util.List;

/**
 * 账号列表回调
 */
public interface LiveAccountListener {
    /**
     * 方法说明:获取账号列表成功
     */
    void getAccountListSucess(List<LiveAccountResponseEntity.DataBean.DataContentBean.RecordListBean> result);
    
    /**
     * 方法说明:获取账号列表失败
     */
    void getAccountListFail(String errorMsg);
    
    /**
     * 方法说明:获取账号信息成功
     */
    void getAccountInfoSucess(LivePersonResponseEntity.DataBean result);
    
    /**
     * 方法说明:获取账号信息失败
     */
    void getAccountInfoFail(String errorMsg);
}
