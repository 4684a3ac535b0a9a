/*
 * Shared constants for the wristband Bluetooth link: local-broadcast action names for
 * configuration and motion-recognition results, an intent for sending the M4 binary file, and the
 * GATT UUIDs of the UART-style service.
 */
package com.kk.sport.services;

import android.content.Intent;

import java.util.UUID;

public interface BleConstants {
    /**
     * 配置用户信息成功
     */
    String ACTION_CONFIG_USER_INFO_SUCCESS = "config_user_info_success";
    /**
     * 配置用户信息失败
     */
    String ACTION_CONFIG_USER_INFO_FAILED = "config_user_info_failed";
    /**
     * 开始执行识别运动指令成功
     */
    String ACTION_START_ACTION_IDENTITY_SUCCESS = "start_action_identity_success";
    /**
     * 开始执行识别运动指令失败
     */
    String ACTION_START_ACTION_IDENTITY_FAILURE = "start_action_identity_failure";

    /**
     * Interface fields are implicitly static and final, so every user of this constant gets the
     * same Intent object.
     */
    Intent DEFAULT_SEND_M4_BIN_INTENT = new Intent("action_send_m4_bin_file");

    /**
     * Standard client characteristic configuration descriptor (0x2902), the descriptor that
     * switches notifications on for a characteristic such as the TX one below.
     */
    UUID UUID_CLIENT_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    UUID UUID_UART_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    UUID UUID_UART_RX_CHARACTERISTIC = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    UUID UUID_UART_TX_CHARACTERISTIC = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
}
