package com.kk.user.live.listener;

import com.kk.user.entity.live.WithDrawRecordResponseEntity;

/**
 * 提现记录
 */
public interface WithDrawRecordListener {
    /**
     * 方法说明:请求成功
     */
    void getWithDrawRecordSuccess(WithDrawRecordResponseEntity result);
    
    /**
     * 方法说明:请求失败
     */
    void getWithDrawRecordFail(String errorMsg);
}
