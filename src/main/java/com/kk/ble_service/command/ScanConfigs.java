/*
 * Builds FastBle scan filters with a 5-second scan timeout. One matches by advertised name, one by
 * name plus MAC address, and one by the fixed DFU name.
 */
package com.kk.ble_service.command;

import com.clj.fastble.scan.BleScanRuleConfig;

public class ScanConfigs {

    /**
     * 通过蓝牙MAC扫描并连接
     * */
    public static BleScanRuleConfig getScanAndConnectConfig(String macAddress,String localName){
            // Both a name and a MAC filter are set, so a device has to match both. The true flag
            // turns on FastBle's fuzzy name matching.
            BleScanRuleConfig scanAndConnectConfig =
                    new BleScanRuleConfig.Builder()
                            .setDeviceName(true,localName)   // 只扫描指定广播名的设备
                            .setScanTimeOut(5000)              // 扫描超时时间
                            .setDeviceMac(macAddress)
                            .build();
            return scanAndConnectConfig;
    }

    /**
     * 通过蓝牙名称扫描
     * */
    public static BleScanRuleConfig getScanConfig(String localName){
        BleScanRuleConfig scanConfig =
                new BleScanRuleConfig.Builder().setDeviceName(true,localName)   // 只扫描指定广播名的设备
                        .setScanTimeOut(5000)              // 扫描超时时间
                        .build();
        return scanConfig;
    }

    /**
     * 获取DFU升级扫描配置
     * */
    public static BleScanRuleConfig getDFUScanConfig() {
        // A fixed name picks out devices in firmware-update mode; no MAC filter is applied here.
        BleScanRuleConfig scanConfig =
                new BleScanRuleConfig.Builder().setDeviceName(true, "KK_DFU")   // 只扫描指定广播名的设备
                        .setScanTimeOut(5000)              // 扫描超时时间
                        .build();
        return scanConfig;
    }
}
