package com.kk.user.live.listener;

import com.kk.user.entity.live.LiveClassListResponseEntity;
import com.kk.user.entity.live.LiveCourseAreaResponseEntity;

/**
 * 直播课栏目回调
 */
public interface LiveCourseAreaListener {
    /**
     * 方法说明:请求成功
     */
    void getLiveCourseAreaSuccess(LiveCourseAreaResponseEntity result);
    
    /**
     * 方法说明:请求失败
     */
    void getLiveCourseAreaFail(String errorMsg);
    
    /**
     * 方法说明:请求成功
     */
    void getLiveListDataSucess(LiveClassListResponseEntity result);
    
    /**
     * 方法说明:获取列表失败
     */
    void getLiveClassListFail(String errorMsg);
}
