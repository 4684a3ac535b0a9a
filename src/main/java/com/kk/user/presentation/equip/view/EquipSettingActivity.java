/*
 * Settings page for one bound device, chosen by the "device_type" extra: 1 arm, 2 left knee, 3
 * right knee. It shows that device's MAC and the "dfu_version" extra. The unbind button opens a
 * confirm dialog, and its onNagetiveClick callback runs checkUnbindConditions. That method shows a
 * force-unbind dialog when no user code is stored or the device's connection check fails. When
 * DeviceBindPresenter reports uploadSuccess, stored flags and that slot's MAC are cleared,
 * RESULT_OK is set, and the page finishes.
 */
package com.kk.user.presentation.equip.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.kk.ble_service.BleServiceManager;
import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.DeviceBindPresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;

public class EquipSettingActivity extends BaseTitleActivity implements View.OnClickListener, AvatarUploadView {
    @BindView(R.id.dfu_version)
    TextView dfuVersion;
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.mac_address)
    TextView macAddress;
    /**
     * Cast from mPresenter in findViews and destroyed in onDestroy.
     */
    private DeviceBindPresenter equipPresenter;
    @BindView(R.id.tv_unbind_device)
    TextView tvUnbindDevice;
    private boolean isBindingActive;
    /**
     * Read in initData; it is 0 when the extra is missing, which matches no branch in
     * checkUnbindConditions or uploadSuccess.
     */
    private int deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equip_setting;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.app_setting)).setLeftOnClickListener(mBackOnClickListener);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast matches the type getPresenter creates.
        equipPresenter = (DeviceBindPresenter) mPresenter;
        tvUnbindDevice.setOnClickListener(this);
        // The MAC of the device picked by "device_type" is read here. When it is empty, the field keeps its layout text.
        int type = getIntent().getIntExtra("device_type", 0);
        // Type 2 maps to the left knee and type 3 to the right knee; any other value, 0 included,
        // falls through to the arm MAC.
        String mac = type == 2 ? UserProfileStore.getKneecapLeft()
                : type == 3 ? UserProfileStore.getKneecapRight() : UserProfileStore.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            macAddress.setText("Mac地址:" + mac);
        }

    }

    @Override
    protected PageLifecycle getPresenter() {
        return new DeviceBindPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra turns into the text "null" through string concatenation.
        dfuVersion.setText("Nordic版本号:" + getIntent().getStringExtra("dfu_version"));
        deviceType=getIntent().getIntExtra("device_type",0);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before the dialog is built, so only one dialog opens per
        // tap burst.
        if (DensityUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_unbind_device:
                DialogFragment dialog = new ConfirmDialog("提示", "您确定要解除与此设备的绑定吗？", "取消", "解除绑定", false, new DialogClickListener() {
                    @Override
                    public void onNagetiveClick(DialogInterface dialog, int which) {
                        super.onNagetiveClick(dialog, which);
                        checkUnbindConditions();
                    }

                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        isBindingActive = false;
                        super.onPostiveClick(dialog, which);
                    }
                });
                // Not cancelable, so the dialog only closes through one of its two buttons.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "exitTip");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        equipPresenter.destroy();
    }

    /**
     * Branches on deviceType and requires both a non-empty user code and that device's connection
     * check. If either fails, the force dialog is shown. A deviceType outside 1 to 3 does nothing.
     * Integer.valueOf throws NumberFormatException if the user code is not numeric.
     */
    private void checkUnbindConditions(){
        if(deviceType== 1){
            if (!TextUtils.isEmpty(UserProfileStore.getUserCode()) && BleServiceManager.get().isBondConnected()) {
                Integer userId = Integer.valueOf(UserProfileStore.getUserCode());
            } else {//用户信息不存在 或者 设备未连接
                showForceUnbindDialog();
            }
        }else if(2==deviceType){
            if (!TextUtils.isEmpty(UserProfileStore.getUserCode()) && BleServiceManager.get().isLKneeConnected()) {
                Integer userId = Integer.valueOf(UserProfileStore.getUserCode());
            } else {//用户信息不存在 或者 设备未连接
                showForceUnbindDialog();
            }
        }else if(3==deviceType){
            if (!TextUtils.isEmpty(UserProfileStore.getUserCode()) && BleServiceManager.get().isRKneeConnected()) {
                Integer userId = Integer.valueOf(UserProfileStore.getUserCode());
            } else {//用户信息不存在 或者 设备未连接
                showForceUnbindDialog();
            }
        }

    }
    /**
     * The same "exitTip" tag as the first dialog is used; its negative callback only delegates to
     * the base listener.
     */
    private void showForceUnbindDialog() {
        DialogFragment forceDialog = new ConfirmDialog("温馨提示", "设备未连接，是否强制解除绑定！", "暂不解绑", "强制解绑", false, new DialogClickListener() {
            @Override
            public void onNagetiveClick(DialogInterface dialog, int which) {
                super.onNagetiveClick(dialog, which);
            }
        });
        forceDialog.show(getSupportFragmentManager(), "exitTip");
    }


    @Override
    public void refreshAvatar() {

    }

    @Override
    public void showLoadingDialog(int resourceId) {

    }

    @Override
    public void uploadSuccess() {
        ToastUtil.showToast("解绑成功");
        // Three stored flags are removed on every successful unbind, whichever slot was unbound.
        SpUtil.remove("action_check_dfu_version");
        SpUtil.remove("action_check_m4_version");
        SpUtil.remove("first_connect");
        // Setting the slot's MAC to "" makes EquipHomeActivity show that slot as empty on its next
        // refresh.
        if(deviceType==1){
            UserProfileStore.setMacAddress("");
        }else if(deviceType==2){
            UserProfileStore.setKneecapLeftMac("");
        }else if(deviceType==3){
            UserProfileStore.setKneecapRightMac("");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void chechDeviceBindResult(boolean result) {

    }

    @Override
    public void checkDeviceBindFail(String msg) {

    }
}
