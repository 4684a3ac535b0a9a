/*
 * Lets the user pick height, weight, birthday and resting pulse through PickerDialogs, and uploads
 * the four values through ProfilePresenter. Each resume prefills the fields from UserProfileStore.
 * Each picker callback updates both a label and the matching string field. Save checks that all
 * four are set, shows a loading dialog and calls uploadHWBP. The result arrives in uploadSuccess,
 * which writes the values to UserProfileStore and finishes with RESULT_OK, or in uploadFailed.
 * Back and close finish with RESULT_CANCELED. The static picker listeners hold the activity
 * through weak references, so a result that arrives after the activity is gone is dropped.
 */
package com.kk.user.presentation.equip.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.PickerDialogs;

import java.lang.ref.WeakReference;

public class PersonDataActivity extends BaseActivity implements View.OnClickListener, AvatarUploadView {
    private TextView saveButton;
    private TextView birthdayView;
    private TextView heightView;
    private TextView weightView;
    private TextView pulseView;
    private TextView closeButton;
    private TextView hintView;
    private TextView hintToggle;

    private ProfilePresenter presenter;

    /**
     * Kept as year, month and day joined by '-', both from BirthdayListener and from
     * UserProfileStore; null until chosen or loaded, and a null value blocks saving.
     */
    private String birthday;

    /**
     * Null until chosen or loaded; uploadSuccess parses it with Float.parseFloat, so it has to be
     * numeric by then.
     */
    private String weight;

    private String pulse;

    private String height;

    /**
     * True while hintView shows the full hint text; it starts false, so the first toggle expands
     * the hint.
     */
    boolean expanded = false;

    public PersonDataActivity() {
    }

    @Override
    public void findViews() {
        super.findViews();

        saveButton = (TextView) findViewById(R.id.save_button);
        birthdayView = (TextView) findViewById(R.id.birthday);
        heightView = (TextView) findViewById(R.id.height);
        weightView = (TextView) findViewById(R.id.weight);
        pulseView = (TextView) findViewById(R.id.puls);
        closeButton = (TextView) findViewById(R.id.close);
        hintView = (TextView) findViewById(R.id.hint_text);
        hintToggle = (TextView) findViewById(R.id.hint_toggle);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast gives onClick access to uploadHWBP on the presenter built in getPresenter.
        presenter = (ProfilePresenter) mPresenter;
        saveButton.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        heightView.setOnClickListener(this);
        weightView.setOnClickListener(this);
        pulseView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        hintToggle.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    public void onBackPressed() {

        // Back behaves like the close button: the caller gets RESULT_CANCELED and nothing is
        // uploaded.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                // Checked in the order height, weight, birthday, pulse, and only the first missing
                // value is reported; with height set and both weight and birthday missing, only
                // the weight prompt appears.
                if (height == null) {
                    ToastUtil.showToast("请选择身高！");
                } else if (weight == null) {
                    ToastUtil.showToast("请选择体重！");
                } else if (birthday == null) {
                    ToastUtil.showToast("请选择出生日期！");
                } else if (pulse == null) {
                    ToastUtil.showToast("请选择安静心跳！");
                } else {
                    // The dialog stays up until uploadSuccess or uploadFailed closes it.
                    LoadingDialogUtils.showLoadingDialog(this, "正在上传数据...");
                    presenter.uploadHWBP(height, weight, birthday, pulse);
                }

                break;
            case R.id.puls:
                PickerDialogs.editPulse(this, pulse, new PulseListener(this));
                break;
            case R.id.weight:
                // The "1" tag is what WeightListener checks before it applies a picked weight.
                PickerDialogs.editWeight(this, weight, 0, 25, 143, new WeightListener(this, "1"));
                break;
            case R.id.height:
                PickerDialogs.editHeight(this, height, 249, new HeightListener(this));
                break;
            case R.id.birthday:
                PickerDialogs.editBirthday(this, birthday, new BirthdayListener(this));
                break;
            case R.id.close:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.hint_toggle:
                // Alternates between the full and short hint on each tap, starting with the full
                // one.
                if (!expanded) {
                    hintView.setText(getString(R.string.personal_hint_content));
                } else {
                    hintView.setText(getString(R.string.personal_hint_content_simple));
                }
                expanded = !expanded;
                break;
        }
    }

    /**
     * Static, with a weak reference, so an open picker does not keep a finished activity alive;
     * callbacks are ignored once the activity has been collected.
     */
    private static class PulseListener implements PickerDialogs.PulseListener {

        private WeakReference<PersonDataActivity> activity;

        public PulseListener(PersonDataActivity activity) {
            this.activity = new WeakReference<PersonDataActivity>(activity);
        }

        @Override
        public void onPulseChanged(String pulse) {
            PersonDataActivity activity = this.activity.get();
            if (activity != null) {
                // The label shows a per-minute unit, while the field keeps the bare value that is
                // uploaded.
                activity.pulseView.setText(pulse + "次/分");
                activity.pulse = pulse;
            }
        }
    }

    private static class BirthdayListener implements PickerDialogs.BirthdayListener {

        private WeakReference<PersonDataActivity> activity;

        public BirthdayListener(PersonDataActivity activity) {
            this.activity = new WeakReference<PersonDataActivity>(activity);
        }

        @Override
        public void onBirthdayChanged(String year, String month, String dayOfMonth) {
            PersonDataActivity activity = this.activity.get();
            if (activity != null) {
                // For example, "1990", "5", "3" shows 1990年5月3日 and stores "1990-5-3"; no zero
                // padding is added.
                activity.birthdayView.setText(year + "年" + month + "月" + dayOfMonth + "日");
                activity.birthday = year + "-" + month + "-" + dayOfMonth;
            }
        }
    }

    private static class WeightListener implements PickerDialogs.WeightListener {

        private WeakReference<PersonDataActivity> activity;

        private WeakReference<String> tag;

        public WeightListener(PersonDataActivity activity, String tag) {
            this.activity = new WeakReference<PersonDataActivity>(activity);
            this.tag = new WeakReference<String>(tag);
        }


        @Override
        public void onWeightChanged(String weight, boolean needShow) {
            PersonDataActivity activity = this.activity.get();
            // Applies the value only when the picker sets needShow and this listener was built
            // with tag "1", as onClick does.
            if (activity != null && needShow) {
                if (tag.get().equals("1")) {
                    activity.weightView.setText(String.valueOf(weight));
                    activity.weight = weight;
                }
            }
        }

    }

    private static class HeightListener implements PickerDialogs.HeightListener {

        private WeakReference<PersonDataActivity> activity;

        public HeightListener(PersonDataActivity activity) {
            this.activity = new WeakReference<PersonDataActivity>(activity);
        }

        @Override
        public void onHeightChanged(String height) {
            PersonDataActivity activity = this.activity.get();
            if (activity != null) {
                activity.heightView.setText(String.valueOf(height));
                activity.height = height;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes, any valid stored value replaces the current selection
        // for that field.
        loadSavedProfile();
    }

    @Override
    public void uploadSuccess() {
        LoadingDialogUtils.closeLoadingDialog();
        // Weight is saved both as a float and as the phase's initial weight string, and then the
        // caller gets RESULT_OK.
        UserProfileStore.setWeight(Float.parseFloat(weight));
        UserProfileStore.setPhaseInitWeight(weight);
        UserProfileStore.setHeight(height);
        UserProfileStore.setBirthDay(birthday);
        UserProfileStore.setPulse(pulse);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showLoadingDialog(int loading_tag) {

    }

    @Override
    public void refreshAvatar() {

    }

    private void loadSavedProfile() {
        // A stored value is used only if it is non-empty and parses to a number above zero; "0"
        // leaves the field unset, so save still asks for it, and a non-numeric value makes
        // Float.valueOf throw.
        if (!TextUtils.isEmpty(UserProfileStore.getHeight()) && Float.valueOf(UserProfileStore.getHeight()) > 0) {
            height = UserProfileStore.getHeight();
            heightView.setText(height);
        }
        if (!TextUtils.isEmpty(UserProfileStore.getWeight()) && Float.valueOf(UserProfileStore.getWeight()) > 0) {
            weight = UserProfileStore.getWeight();
            weightView.setText(weight);
        }
        if (UserProfileStore.getBirthday() != null && UserProfileStore.getBirthday().length() > 0) {
            birthday = UserProfileStore.getBirthday();
            // Turns "1990-5-3" into 1990年5月3日 by replacing the first two dashes, the reverse of
            // BirthdayListener; the birthday only needs to be non-empty.
            String birthdayTmp= birthday.replaceFirst("-", "年").replaceFirst("-", "月") + "日";
            birthdayView.setText(birthdayTmp);
        }
        if (!TextUtils.isEmpty(UserProfileStore.getPulse()) && Float.valueOf(UserProfileStore.getPulse()) > 0) {
            pulse = UserProfileStore.getPulse();
            pulseView.setText(pulse + "次/分");
        }

    }



    @Override
    public void uploadFailed() {
        // The selections stay in place, so pressing save again retries with the same values.
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast("上传失败");
    }

    @Override
    public void chechDeviceBindResult(boolean bindFlag) {

    }

    @Override
    public void checkDeviceBindFail(String resultType) {

    }


}
