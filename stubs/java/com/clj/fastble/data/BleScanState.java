package com.clj.fastble.data;

/**
 * Stand-in for FastBle's BleScanState (com.clj.fastble), which no registry serves.
 */
public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
