/*
 * Contract for something that finishes all live activities it holds.
 */
package com.kk.user.presentation.common.gray;

public interface AliveActivityFinisher
{
    /**
     * 退出你拥有的存活的activity
     */
    void finishAliveActivity();
}
