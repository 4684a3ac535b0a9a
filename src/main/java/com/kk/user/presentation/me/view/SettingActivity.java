/*
 * Builds the settings screen from shared row views, each given a label, a hidden lv_right child
 * and one common click listener that routes by view id to the matching screen. LogoutPresenter
 * drives two asynchronous flows. The first is queryTelBind, whose answer arrives in HasBindTel or
 * NoBindTel and sets hasBindPhone and the bind row's number text. The second is logout, which on
 * success opens the login guide and finishes. An event of type 10 runs the binding query again.
 */
package com.kk.user.presentation.me.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.me.presenter.LogoutPresenter;
import com.kk.user.presentation.common.guide.GuideLoginActivity;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleActivity implements TelBindLogoutView {

    private android.view.View rowSwitchVoice;
    private android.view.View rowPrivacy;
    private android.view.View rowEditAddress;
    private android.view.View rowAlarm;
    private android.view.View rowAbout;
    private android.view.View rowBindPhone;
    private android.view.View rowModifyPassword;
    private TextView logoutButton;

    private LogoutPresenter presenter;
    /**
     * Set only by the binding callbacks. Until the first answer arrives it stays false, so an
     * early tap on the bind row opens BindPhoneActivity.
     */
    private boolean hasBindPhone;//是否绑定手机号

    /**
     * One listener serves every row and the logout button. The switch relies on each clicked view
     * carrying the same ids that findViews used to look the rows up.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_setting_switch_voice://切换语音
                    startActivity(new Intent(SettingActivity.this, SwitchVoiceActivity.class));
                    break;
                case R.id.tv_setting_privacy://隐私设置
                    startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));
                    break;
                case R.id.tv_setting_my_address://编辑地址
                    startActivity(new Intent(SettingActivity.this, EditAddressActivity.class));
                    break;
                case R.id.tv_setting_bind_phone://绑定手机号
                    if (hasBindPhone) {
                        // The number is read back from the row's right text, which HasBindTel
                        // filled in. If that text is blank, nothing opens, so a bound state with
                        // empty text makes the tap do nothing.
                        String phoneNumber = ((TextView) rowBindPhone.findViewById(R.id.tv_right_info)).getText().toString().trim();
                        if (!TextUtils.isEmpty(phoneNumber))
                            HasBindPhoneActivity.startHasBindPhoneActivity(SettingActivity.this, phoneNumber);
                    } else startActivity(new Intent(SettingActivity.this, BindPhoneActivity.class));
                    break;
                case R.id.tv_setting_modify_password://修改密码
                    startActivity(new Intent(SettingActivity.this, ModifyPasswordActivity.class));
                    break;
                case R.id.tv_setting_alarm://提醒设置
                    startActivity(new Intent(SettingActivity.this, AlarmScheduleActivity.class));
                    break;
                case R.id.tv_setting_about://关于
                    AboutActivity.startActivity(SettingActivity.this);
                    break;
                case R.id.btn_setting_logout://退出登录
                    // Logout asks for confirmation first. Only the positive button calls the
                    // presenter with the stored uid and shows a loading dialog; the outcome
                    // returns through logoutSuccess or logoutFaild.
                    new ConfirmDialog("是否退出登录", null, "确定", "取消", false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            presenter.logout(UserProfileStore.getUid());
                            LoadingDialogUtils.showLoadingDialog(SettingActivity.this, "正在退出...");
                        }
                    }).show(getSupportFragmentManager(), "Dialog");
                    break;
            }
        }
    };

    @Override
    public void HasBindTel(String tel) {
        // Marks the phone as bound and shows the number in the row's right text, where the click
        // handler later reads it.
        hasBindPhone = true;
        ((rowBindPhone.findViewById(R.id.tv_right_info))).setVisibility(View.VISIBLE);
        ((TextView) rowBindPhone.findViewById(R.id.tv_right_info)).setText(tel);
    }

    @Override
    public void NoBindTel() {
        // Hides the right text. Any number left in that view is ignored, because the click branch
        // checks hasBindPhone first.
        hasBindPhone = false;
        (rowBindPhone.findViewById(R.id.tv_right_info)).setVisibility(View.GONE);
    }

    @Override
    public void QueryTelBindFail() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Each row is a shared row layout, so its tv_name, tv_right_info and lv_right children are
        // looked up inside that row rather than in the activity.
        rowModifyPassword = findViewById(R.id.tv_setting_modify_password);
        rowSwitchVoice = findViewById(R.id.tv_setting_switch_voice);
        rowPrivacy = findViewById(R.id.tv_setting_privacy);
        rowEditAddress = findViewById(R.id.tv_setting_my_address);
        rowBindPhone = findViewById(R.id.tv_setting_bind_phone);
        rowAlarm = findViewById(R.id.tv_setting_alarm);
        rowAbout = findViewById(R.id.tv_setting_about);
        logoutButton = findViewById(R.id.btn_setting_logout);

        ((TextView) rowBindPhone.findViewById(R.id.tv_name)).setText(R.string.bind_phone_number);
        ((TextView) rowModifyPassword.findViewById(R.id.tv_name)).setText(R.string.modify_password);
        ((TextView) rowSwitchVoice.findViewById(R.id.tv_name)).setText(R.string.switch_voice);
        ((TextView) rowPrivacy.findViewById(R.id.tv_name)).setText(R.string.privacy_setting);
        ((TextView) rowEditAddress.findViewById(R.id.tv_name)).setText(R.string.edit_address);
        ((TextView) rowAlarm.findViewById(R.id.tv_name)).setText(R.string.alarm_setting);
        ((TextView) rowAbout.findViewById(R.id.tv_name)).setText(R.string.about);

        // lv_right is hidden on all seven rows. The logout button is a plain TextView and is not
        // touched here.
        rowModifyPassword.findViewById(R.id.lv_right).setVisibility(View.GONE);
        rowSwitchVoice.findViewById(R.id.lv_right).setVisibility(View.GONE);
        rowPrivacy.findViewById(R.id.lv_right).setVisibility(View.GONE);
        rowEditAddress.findViewById(R.id.lv_right).setVisibility(View.GONE);
        rowBindPhone.findViewById(R.id.lv_right).setVisibility(View.GONE);
        rowAlarm.findViewById(R.id.lv_right).setVisibility(View.GONE);
        rowAbout.findViewById(R.id.lv_right).setVisibility(View.GONE);


        rowModifyPassword.setOnClickListener(clickListener);
        rowSwitchVoice.setOnClickListener(clickListener);
        rowPrivacy.setOnClickListener(clickListener);
        rowEditAddress.setOnClickListener(clickListener);
        rowBindPhone.setOnClickListener(clickListener);
        rowAlarm.setOnClickListener(clickListener);
        rowAbout.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);

        // Relies on mPresenter already holding the LogoutPresenter from getPresenter when
        // findViews runs. The binding query starts right away, so the bind row is filled in
        // asynchronously.
        presenter = (LogoutPresenter) mPresenter;
        presenter.queryTelBind();
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_activity_setting));
    }

    @Override
    protected void initData() {
        super.initData();
        if (UserProfileStore.getUserType() != 3) {//only user type 3 can change the password
            rowModifyPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void logoutFaild() {
    }

    @Override
    public void logoutSuccess() {
        // The login guide opens before finish, so the settings page is dropped once logout
        // succeeds.
        GuideLoginActivity.startGuideLoginActivity(SettingActivity.this);
        finish();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMsg) {
        super.onEventMain(eventMsg);
        switch (eventMsg.type) {
            case 10:
                // The null check covers an event that arrives before findViews has assigned
                // presenter.
                if (presenter != null)
                    presenter.queryTelBind();
                break;
        }
    }

}
