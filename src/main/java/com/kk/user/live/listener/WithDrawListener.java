package com.kk.user.live.listener;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.entity.live.WithDrawBindWxResponseEntity;
import com.kk.user.entity.live.WithDrawResponseEntity;

/**
 * 提现
 */
public interface WithDrawListener {
    /**
     * 方法说明:绑定微信成功
     */
    void getWithDrawBindWxSuccess(WithDrawBindWxResponseEntity result);
    
    /**
     * 方法说明:绑定微信失败
     */
    void getWithDrawBindWxFail(String errorMsg);
    
    /**
     * 方法说明:请求成功
     */
    void getWithDrawSuccess(WithDrawResponseEntity result);
    
    /**
     * 方法说明:请求失败
     */
    void getWithDrawFail(String errorMsg);

    /**
     * 方法说明:请求成功
     */
    void getWithDrawToWxSuccess(SubmitEntity result);

    /**
     * 方法说明:请求失败
     */
    void getWithDrawToWxFail(String errorMsg);
}
