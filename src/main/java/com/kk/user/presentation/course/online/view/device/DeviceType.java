package com.kk.user.presentation.course.online.view.device;

/**
 * 当前的设备类型
 *
 */

public enum  DeviceType {
    /**
     * 臂带
     */
    ARM,
    /**
     * 左膝盖
     */
    LKNEE,
    /**
     * 右膝盖
     */
    RKNEE
}
