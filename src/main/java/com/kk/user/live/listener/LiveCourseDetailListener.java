package com.kk.user.live.listener;

import com.kk.user.entity.live.LiveCourseDetailResponseEntity;

/**
 * 直播课详情回调
 */
public interface LiveCourseDetailListener {
    /**
     * 方法说明:请求成功
     */
    void getLiveCourseDetailSuccess(LiveCourseDetailResponseEntity result);
    
    /**
     * 方法说明:请求失败
     */
    void getLiveCourseDetailFail(String errorMsg);
}
