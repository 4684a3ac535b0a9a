package com.kk.ble_service.command;

/***
 * 设备类型
 * @method BOND 动感单车
 * @method SCALE 体脂秤
 * @method L KeeStrap 左膝关节
 * @method R KeeStrap 右膝关节
 */
public enum  DeviceType {
    /**
     * Adding or reordering constants changes ordinal() values and values() order.
     */
    BOND,
    SCALE,
    LKeeStrap,
    RKeeStrap
}
