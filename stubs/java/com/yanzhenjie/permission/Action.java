package com.yanzhenjie.permission;

/**
 * Stand-in for AndPermission's result action, which no registry serves.
 */
public interface Action<T> {
    void onAction(T data);
}
