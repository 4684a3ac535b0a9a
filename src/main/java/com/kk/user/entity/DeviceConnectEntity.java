/*
 * Groups a device type with flags about its connection state.
 */
package com.kk.user.entity;

public class DeviceConnectEntity {
    public boolean connected;
    public int deviceType;
    public boolean isActiveDisConnected;
    public boolean mIsConnect;
}
