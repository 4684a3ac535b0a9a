package com.aliyun.player.nativeclass;

/**
 * Stand-in for Aliyun's PlayerConfig, which no registry serves: network timeout (ms) and retries.
 */
public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
