package com.clj.fastble.data;

/**
 * Stand-in for FastBle's BleScanState (com.clj.fastble), which no registry serves.
 */
public enum BleScanState {
    STATE_IDLE(-1),
    STATE_SCANNING(0x01);

    private final int code;

    BleScanState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
