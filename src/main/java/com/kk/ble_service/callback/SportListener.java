/*
 * Callback for six integer heart values at once and an OnDiffSport notice.
 */
package com.kk.ble_service.callback;

public interface SportListener {
    /**
     * 心率回调
     */
    void OnHeartBack(int value1,int value2,int value3,int value4,int value5,int value6);

    void OnDiffSport();
}
