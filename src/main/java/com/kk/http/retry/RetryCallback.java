/*
 * Single no-argument callback interface for reacting to a base address change.
 */
package com.kk.http.retry;

/**
 * 基础地址切换后调用，调用方在这里重新创建接口服务。
 */
public interface RetryCallback {
    void onRetry();
}
