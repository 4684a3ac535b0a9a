/*
 * Builds the Retrofit call for checkDeviceUpdate from the device key and version held in a
 * DeviceUpdateRequestModel.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.DeviceCheckUpdateResult;
import com.kk.user.presentation.equip.model.DeviceUpdateRequestModel;

import retrofit2.Call;

public class DeviceUpdateCheckFetcher extends ApiRequest<DeviceCheckUpdateResult, DeviceUpdateRequestModel> {
    @Override
    protected Call<DeviceCheckUpdateResult> createCall(DeviceUpdateRequestModel model) {
        // The key comes before the version in the argument list, and the version is forwarded as
        // getVersion returns it, without parsing.
        return ApiServiceManager.getInstance().getApiService().checkDeviceUpdate(model.getDevice_key(), model.getVersion());
    }
}
