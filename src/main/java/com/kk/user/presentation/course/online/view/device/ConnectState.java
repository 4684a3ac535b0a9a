/*
 * DeviceConnectDialog labels three of these states; ERROR leaves a row's text unchanged.
 */
package com.kk.user.presentation.course.online.view.device;

/**
 * 设备连接的状态
 *
 */

public enum ConnectState {

     CONNECTED ,

     CONNECTING,

     UNCONNECT,

     ERROR

}
