/*
 * Sends device-binding requests and routes their replies to an AvatarUploadView. checkDeviceBind
 * sends request code 1885 to ask whether a device is already bound, and updateMacAddress sends
 * code 1270 to record the binding. Both executors are created on first use. This presenter is the
 * listener for both, so onDataReady and onDataError tell replies apart by request code. After
 * destroy the view is null, which turns any reply that still arrives into a no-op.
 */
package com.kk.user.profile;

import com.kk.tool.util.ToastUtil;
import com.kk.user.request.DeviceBindCheckFetcher;
import com.kk.user.request.ProfileUpdateRequest;
import com.kk.user.base.BasePresenter;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.equip.model.CheckDeviceBindResponse;
import com.kk.user.presentation.equip.model.RequestCheckDeviceBindEntity;
import com.kk.user.presentation.personal.model.RequestProfileEntity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

//设备绑定
public class DeviceBindPresenter extends BasePresenter implements PageLifecycle, HttpDataListener {

    /**
     * Used for code 1270, which binds a device key, its mac address and the binding flag.
     */
    private ProfileUpdateRequest macExecutor;
    /**
     * Created on the first checkDeviceBind call and reused after that; destroy unsubscribes it and
     * clears it.
     */
    private DeviceBindCheckFetcher bindExecutor;

    private AvatarUploadView view;

    public DeviceBindPresenter( AvatarUploadView view) {
        this.view = view;
    }
    //检查绑定情况
    public void checkDeviceBind(String deviceKey, String deviceMac){
        if (bindExecutor == null) {
            bindExecutor = new DeviceBindCheckFetcher();
        }
        // The request is tagged with mTag, the same tag destroy later unsubscribes under.
        RequestCheckDeviceBindEntity bindEntity = new RequestCheckDeviceBindEntity(mTag, 1885, this, deviceKey, deviceMac);
        bindExecutor.execute(bindEntity);
    }

    @Override
    public void destroy() {
        // Each executor is unsubscribed under mTag before its reference is dropped. Clearing view
        // afterwards makes both callbacks skip their view work for any late reply.
        if (macExecutor != null) {
            macExecutor.unSubscribe(mTag);
            macExecutor = null;
        }
        if (bindExecutor != null) {
            bindExecutor.unSubscribe(mTag);
            bindExecutor = null;
        }

        view = null;
        super.destroy();
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // The loading dialog is closed only while a view is attached.
        if (view != null) {

            LoadingDialogUtils.closeLoadingDialog();

            switch (response.requestCode){
                case 1270:
                    //绑定结果
                    view.uploadSuccess();
                    break;

                case 1885:
                    // The 1885 reply is read as CheckDeviceBindResponse. An is_binding of 1 gives
                    // chechDeviceBindResult(false). Any other value, such as 0, gives true.
                    CheckDeviceBindResponse bindResponse = (CheckDeviceBindResponse) response;
                    //检查绑定
                    if (bindResponse.getIs_binding() == 1){
                        //已被绑定
                        view.chechDeviceBindResult(false);
                    }else {
                        //未被绑定,可绑定
                        view.chechDeviceBindResult(true);
                    }
                    break;

                default:
                    break;
            }
        }


    }

    @Override
    public void onDataError(int code, String error) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(error);
        }

        // This switch runs even without a view, but each case checks view itself. Codes other than
        // 1270 and 1885 get only the toast above.
        switch (code){
            case 1270:
                //绑定结果
                if (view != null) {
                    view.uploadFailed();
                }
                break;

            case 1885:
                if (view != null) {
                    view.checkDeviceBindFail(error);
                }
                break;

            default:
                break;
        }



    }

    public void updateMacAddress(String deviceKey, String macAddress, String isBinding) {
        // The executor is made on first use. The isBinding string is sent unchanged, together with
        // the key and the mac.
        if (macExecutor == null) {
            macExecutor = new ProfileUpdateRequest();
        }
        //绑定设备
        RequestProfileEntity entity = new RequestProfileEntity(mTag, 1270, this, deviceKey, macAddress, isBinding);
        macExecutor.execute(entity);
    }


}
