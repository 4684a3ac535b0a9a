package com.yanzhenjie.permission;

/**
 * Stand-in for AndPermission's executor given to a rationale: execute goes on with the request,
 * cancel ends it as denied.
 */
public interface RequestExecutor {
    void execute();

    void cancel();
}
