package com.aliyun.player.bean;

/**
 * Stand-in for Aliyun's ErrorCode, which no registry serves: player error codes.
 */
public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_LOADING_TIMEOUT(0x20010009),
    ERROR_GENERAL_EIO(0x20030005);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
