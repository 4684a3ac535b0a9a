/*
 * Callback that receives an integer value through OnReceiveElectric.
 */
package com.kk.ble_service.callback;

public interface ElectricListener {
    void OnReceiveElectric(int value);
}
