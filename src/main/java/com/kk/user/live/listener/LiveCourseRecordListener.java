package com.kk.user.live.listener;

import com.kk.user.entity.live.LiveCourseBuyRecordResponseEntity;

/**
 * 购买记录回调
 */
public interface LiveCourseRecordListener {
    /**
     * 方法说明:请求成功
     */
    void getLiveCourseRecordSuccess(LiveCourseBuyRecordResponseEntity result);
    
    /**
     * 方法说明:请求失败
     */
    void getLiveCourseRecordFail(String errorMsg);
}
