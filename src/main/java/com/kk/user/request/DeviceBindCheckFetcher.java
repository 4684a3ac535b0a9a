/*
 * Builds the Retrofit call for checkDeviceBind from a device key and a device MAC, typed to return
 * a CheckDeviceBindResponse.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.CheckDeviceBindResponse;
import com.kk.user.presentation.equip.model.RequestCheckDeviceBindEntity;

import retrofit2.Call;

public class DeviceBindCheckFetcher extends ApiRequest<CheckDeviceBindResponse, RequestCheckDeviceBindEntity> {
    @Override
    protected Call<CheckDeviceBindResponse> createCall(RequestCheckDeviceBindEntity requestCheckDeviceBindEntity) {
        // The key goes first and the MAC second, matching the positional parameters of
        // checkDeviceBind. Both are passed as given, without validation.
        return ApiServiceManager.getInstance().getApiService().checkDeviceBind(requestCheckDeviceBindEntity.getDevice_key(), requestCheckDeviceBindEntity.getDevice_mac());
    }
}
