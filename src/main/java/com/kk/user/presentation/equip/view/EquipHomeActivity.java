/*
 * Shows three device slots (arm, left knee, right knee) and lets the user bind a device to an
 * empty slot or open the page of a bound one. Each slot's card is styled from two things: whether
 * a MAC is stored for that slot, and whether the matching BLE connection check reports it
 * connected. Tapping an empty slot records bindType 1, 2 or 3. If the "add_person_info" flag is
 * set, the tap goes straight to SearchEquipsNewActivity. Otherwise it first goes to
 * PersonDataActivity with request 100, and on success the flag is saved and the search opens with
 * the saved bindType. onResume redraws every slot, so the cards reflect changes made on the
 * screens this page opens.
 */
package com.kk.user.presentation.equip.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.kk.ble_service.BleServiceManager;
import com.kk.replace.R;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.UserProfileStore;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;

public class EquipHomeActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * The arm slot's tag image, status text and card; EquipHomeActivity_ViewBinding fills these
     * before findViews uses them.
     */
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_add_equip)
    TextView tvAddEquip;
    @BindView(R.id.cv_arm) //手臂
    CardView cvArm;

    @BindView(R.id.iv_left_knee_tag)
    ImageView ivLeftKneeTag;
    @BindView(R.id.tv_add_left_knee)
    TextView tvAddLeftKnee;
    @BindView(R.id.cv_left_knee)
    CardView cvLeftKnee;

    @BindView(R.id.iv_right_knee_tag)
    ImageView ivRightKneeTag;
    @BindView(R.id.tv_add_right_knee)
    TextView tvAddRightKnee;
    @BindView(R.id.cv_right_knee)
    CardView cvRightKnee;


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.app_equip)).setLeftOnClickListener(mBackOnClickListener);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_equip_home;
    }


    @Override
    protected void findViews() {
        // Only the three cards take clicks; onClick tells them apart by view id.
        CommonUtils.clickView(cvArm, this);
        CommonUtils.clickView(cvLeftKnee, this);
        CommonUtils.clickView(cvRightKnee, this);

    }

    /**
     * Each slot is handled the same way. An empty stored MAC gives the unbound style. A stored MAC
     * gives the bound style, with the pair tag if that slot's connection check is true. Example: a
     * left-knee MAC is stored but isLKneeConnected() is false, so the call is
     * setUIState(ivLeftKneeTag, tvAddLeftKnee, true, false) and the bond tag shows.
     */
    private void refreshDeviceStates() {
        if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            setUIState(ivTag, tvAddEquip, false, false);
        } else {
            if (BleServiceManager.get().isBondConnected()) {
                setUIState(ivTag, tvAddEquip, true, true);
            } else {
                setUIState(ivTag, tvAddEquip, true, false);
            }
        }
        if (TextUtils.isEmpty(UserProfileStore.getKneecapLeft())) {
            setUIState(ivLeftKneeTag, tvAddLeftKnee, false, false);
        } else {
            if (BleServiceManager.get().isLKneeConnected()) {
                setUIState(ivLeftKneeTag, tvAddLeftKnee, true, true);
            } else {
                setUIState(ivLeftKneeTag, tvAddLeftKnee, true, false);
            }
        }
        if (TextUtils.isEmpty(UserProfileStore.getKneecapRight())) {
            setUIState(ivRightKneeTag, tvAddRightKnee, false, false);
        } else {
            if (BleServiceManager.get().isRKneeConnected()) {
                setUIState(ivRightKneeTag, tvAddRightKnee, true, true);
            } else {
                setUIState(ivRightKneeTag, tvAddRightKnee, true, false);
            }
        }
    }

    @Override
    protected void initData() {
        /*蓝牙开启检查*/
        if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
            // Request code 2 is the one handled by the first case in onActivityResult.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // If the user declines to enable Bluetooth, a toast is shown and this screen
                // finishes.
                if (resultCode == RESULT_OK) {
                    ToastUtil.showToast("已打开蓝牙");
                } else {
                    ToastUtil.showToast("打开蓝牙失败");
                    finish();
                }
                break;
            // Result of the PersonDataActivity step started from onClick. On OK the flag is stored
            // so later taps skip that step, and the search opens with the bindType saved at tap
            // time. Any other result leaves this screen as it was.
            case 100:
                if (resultCode == RESULT_OK) {
                    SpUtil.put("add_person_info", true);
                    Intent intent = new Intent(this, SearchEquipsNewActivity.class);
                    intent.putExtra("bind_type", bindType);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 0 until an empty slot is tapped; then 1 arm, 2 left knee, 3 right knee. Case 100 reads it
     * after the profile step returns.
     */
    private int bindType = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the slot chosen before the PersonDataActivity round trip still holds if this
        // activity is recreated.
        outState.putInt("bind_type", bindType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is absent, the current value is kept as the default.
        bindType = savedInstanceState.getInt("bind_type", bindType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_arm:
                if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
                    bindType = 1;
                    // The flag defaults to false, so a user who has never finished the profile
                    // step is sent to PersonDataActivity first.
                    if ((boolean) SpUtil.get("add_person_info", false)) {
                        Intent intent = new Intent(EquipHomeActivity.this, SearchEquipsNewActivity.class);
                        intent.putExtra("bind_type", 1);
                        startActivity(intent);
                    } else {
                        startActivityForResult(new Intent(this, PersonDataActivity.class), 100);
                    }
                }else {
                    // A slot that already has a MAC opens the device page with the same type
                    // number used for binding.
                    MyEquipNewActivity.startMyEquipNewActivity(this, 1);
                }
                break;
            case R.id.cv_left_knee:
                if (TextUtils.isEmpty(UserProfileStore.getKneecapLeft())) {
                    bindType = 2;
                    if ((boolean) SpUtil.get("add_person_info", false)) {
                        Intent intent = new Intent(EquipHomeActivity.this, SearchEquipsNewActivity.class);
                        intent.putExtra("bind_type", 2);
                        startActivity(intent);
                    } else {
                        startActivityForResult(new Intent(this, PersonDataActivity.class), 100);
                    }
                }else {
                    MyEquipNewActivity.startMyEquipNewActivity(this, 2);
                }
                break;
            case R.id.cv_right_knee:
                if (TextUtils.isEmpty(UserProfileStore.getKneecapRight())) {
                    bindType = 3;
                    if ((boolean) SpUtil.get("add_person_info", false)) {
                        Intent intent = new Intent(EquipHomeActivity.this, SearchEquipsNewActivity.class);
                        intent.putExtra("bind_type", 3);
                        startActivity(intent);
                    } else {
                        startActivityForResult(new Intent(this, PersonDataActivity.class), 100);
                    }
                }else {
                    MyEquipNewActivity.startMyEquipNewActivity(this, 3);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes a bind or unbind finished on another screen show up when the user
        // comes back.
        refreshDeviceStates();
    }



    /**
     * isBond picks between the bound and unbound styles. isPair only matters when isBond is true,
     * choosing the pair tag over the bond tag. In the unbound style the tag is GONE and the text
     * returns to the add-device style.
     */
    public void setUIState(ImageView imageView, TextView textView, boolean isBond, boolean isPair) {
        if (isBond) {
            imageView.setVisibility(View.VISIBLE);
            if (isPair) {
                imageView.setBackgroundResource(R.mipmap.bg_tag_pair);
            } else {
                imageView.setBackgroundResource(R.mipmap.bg_tag_bond);
            }
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
            textView.setBackgroundResource(R.mipmap.bg_round_use_equip);
            textView.setText("已绑定");
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(getResources().getColor(R.color.public_primary_color));
            textView.setBackgroundResource(R.mipmap.bg_round_add_equip);
            textView.setText("添加设备");
        }
    }
}
