/*
 * Lets the user choose between two voice options with a radio group and saves the choice with a
 * complete button in the title bar. The stored value is read from UserProfileStore into voiceType
 * and mirrored into the radios. onCheckedChanged updates it, and ProfilePresenter.updateVideoVoice
 * sends it. uploadSuccess sets RESULT_OK and closes the page.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

/**
 * 切换语音
 * */
public class SwitchVoiceActivity extends BaseTitleActivity implements AvatarUploadView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_sex_male)
    RadioButton rbSexMale;
    @BindView(R.id.rb_sex_female)
    RadioButton rbSexFemale;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;

    private ProfilePresenter presenter;
    /**
     * 1 stands for rb_sex_male and 0 for rb_sex_female. It is sent as a string, e.g. "1".
     */
    private int voiceType ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_voice;
    }

    @Override
    protected void findViews() {
        super.findViews();
        rgSex.setOnCheckedChangeListener(this);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        TextView tv = new TextView(this);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setText(R.string.complete);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever voiceType holds at tap time, so untouched radios resend the
                // stored value. presenter is assigned in initData, so this relies on the tap
                // coming after that.
                presenter.updateVideoVoice(String.valueOf(voiceType));
            }
        });
        return buildDefaultConfig(getString(R.string.title_activity_switch_voice)).setRightObject(new View[]{tv});
    }




    @Override
    protected void initData() {
        super.initData();
        presenter = (ProfilePresenter) mPresenter;
        // The stored value must parse as an integer. Any value other than 1, including 0, checks
        // the female button.
        voiceType = Integer.valueOf(UserProfileStore.getVideoVoice());
        if (voiceType == 1) {
            // If the group listener is already attached, checking a radio fires onCheckedChanged,
            // which writes the same value back into voiceType.
            rbSexMale.setChecked(true);
            rbSexFemale.setChecked(false);
        } else {
            rbSexMale.setChecked(false);
            rbSexFemale.setChecked(true);
        }
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void uploadSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void showLoadingDialog(int showId) {
        LoadingDialogUtils.showLoadingDialog(this, getString(showId));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the group is cleared, leaves voiceType unchanged.
        switch (checkedId) {
            case R.id.rb_sex_male:
                voiceType = 1;
                break;
            case R.id.rb_sex_female:
                voiceType = 0;
                break;
        }
    }

    @Override
    public void chechDeviceBindResult(boolean isBind) {

    }

    @Override
    public void checkDeviceBindFail(String errorMsg) {

    }
}
