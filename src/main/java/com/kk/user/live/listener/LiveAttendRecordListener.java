package com.kk.user.live.listener;

import com.kk.user.entity.live.LiveAttendClassRecordResponseEntity;

/**
 * 上课记录回调
 */
public interface LiveAttendRecordListener {
    /**
     * 方法说明:请求成功
     */
    void getLiveAttendClassRecordSuccess(LiveAttendClassRecordResponseEntity result);
    
    /**
     * 方法说明:请求失败
     */
    void getLiveAttendClassRecordFail(String errorMsg);
}
