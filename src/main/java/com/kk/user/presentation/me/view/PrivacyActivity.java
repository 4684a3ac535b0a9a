/*
 * Lets the user change two privacy switches and save them through ProfilePresenter. initData loads
 * the stored values from UserProfileStore into the switches. The text button in the title bar
 * reads both switches and calls updatePrivacy, and uploadSuccess closes the page. Nothing is sent
 * until that button is tapped.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.KKAppBar;

public class PrivacyActivity extends BaseTitleActivity implements AvatarUploadView {

    @BindView(R.id.csb_privacy)
    CustomSwitchButton csbPrivacy;
    @BindView(R.id.csb_subscribe)
    CustomSwitchButton csbSubscribe;

    private ProfilePresenter privacyPresenter;
    /**
     * Hold the values last loaded or sent; the save click overwrites both before each request.
     */
    private boolean openTopicHistory,coachstarPopup;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        TextView tv = new TextView(this);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(2131099997));
        tv.setText(2131821224);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coachstarPopup = csbSubscribe.isChecked();
                openTopicHistory = csbPrivacy.isChecked();
                // The first argument follows csbPrivacy and the second follows csbSubscribe;
                // swapping them would store each flag under the other setting.
                privacyPresenter.updatePrivacy(openTopicHistory,coachstarPopup);
            }
        });
        return buildDefaultConfig(getString(2131820619)).setRightObject(new View[]{tv});

    }

    @Override
    protected void initData() {
        super.initData();
        openTopicHistory = UserProfileStore.isOpenTopicHistory();
        coachstarPopup = UserProfileStore.isCoachstarPopup();
        csbPrivacy.setChecked(openTopicHistory);
        csbSubscribe.setChecked(coachstarPopup);
        // The cast holds as long as mPresenter is the object returned by getPresenter, which is a
        // ProfilePresenter.
        privacyPresenter = (ProfilePresenter) mPresenter;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131493015;
    }

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    public void showLoadingDialog(int message) {
        LoadingDialogUtils.showLoadingDialog(this, getString(message));
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void chechDeviceBindResult(boolean isBind) {

    }

    @Override
    public void checkDeviceBindFail(String msg) {

    }

    @Override
    public void uploadSuccess() {
        // A successful save closes the page, while uploadFailed leaves it open with the switches
        // as the user set them.
        finish();
    }

    @Override
    public void uploadFailed() {

    }
}
