/*
 * Collects birthday, height, weight, resting pulse and target weight through picker dialogs,
 * prefills them from UserProfileStore on every resume, and uploads them through
 * TargetUploadPresenter. Each field tap opens a PickerDialogs picker. The picker's static listener
 * writes the chosen value into the matching TextView and into the String field that btn_next later
 * reads. btn_next refuses to upload until birthday, height, weight and target weight are set. When
 * the presenter reports success through uploadOK, the values are written back to UserProfileStore
 * and the activity finishes with RESULT_OK.
 */
package com.kk.user.presentation.personal.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.TargetUploadPresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.PickerDialogs;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class DiaLogInformationActivity extends BaseActivity implements UploadOkView,View.OnClickListener {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_birth)TextView mTvBirth;
    @BindView(R.id.tv_height)TextView mTvHeight;
    @BindView(R.id.tv_heartRate)TextView mTvHeartRate;
    @BindView(R.id.tv_weight)TextView mTvWeight;
    @BindView(R.id.tv_target_weight)TextView mTvTargetWeight;
    @BindView(R.id.btn_next)TextView mBtnNext;
    @BindView(R.id.my_profile_info_info)
    LinearLayout mMyInfo;

    /**
     * Stored sex value read in initData; computeDefaultWeight uses "1" for the BMI factor 22 and
     * any other non-empty value for 21.
     */
    private String sexValue;
    private TargetUploadPresenter presenter;
    /**
     * Current picks as strings, null until chosen in a picker or loaded by refreshUserInfo;
     * btn_next and uploadOK read them and the listener classes write them.
     */
    private String birthday,height,weight,pulse,targetWeight;
    /**
     * Rounds to one decimal place, e.g. 63.58 becomes "63.6"; used for both the target weight
     * lower bound and the suggested default.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    @Override
    protected int getLayoutId() {
        return R.layout.my_profile_info;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new TargetUploadPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast relies on getPresenter returning a TargetUploadPresenter.
        presenter = (TargetUploadPresenter) mPresenter;
        mBtnNext.setOnClickListener(this);
        mTvBirth.setOnClickListener(this);
        mTvHeight.setOnClickListener(this);
        mTvWeight.setOnClickListener(this);
        mTvHeartRate.setOnClickListener(this);
        mTvTargetWeight.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        sexValue = UserProfileStore.getSexValue();
        // With a stored sex value of "0" or "-1" the page shows the incomplete-info toast and
        // closes without setting a result.
        if(("0".equals(sexValue))||("-1".equals(sexValue))){
            ToastUtil.showToast("用户信息不完整！");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                // Checks run in display order and stop at the first missing value, so each tap
                // shows at most one toast.
                if(birthday == null){
                    ToastUtil.showToast("请选择出生日期！");
                    return;
                }
                if(height == null){
                    ToastUtil.showToast("请选择身高！");
                    return;
                }
                if(weight == null){
                    ToastUtil.showToast("请选择体重！");
                    return;
                }
                if(targetWeight == null){
                    ToastUtil.showToast("请选择目标体重！");
                    return;
                }
                LoadingDialogUtils.showLoadingDialog(this,getString(R.string.public_loading_hints));
                // Heart rate is not checked before upload. Unpicked, it is the stored pulse, or the "0"
                // that refreshUserInfo falls back to.
                presenter.uploadTarget(birthday,height,weight,pulse == null ? "" : pulse,targetWeight);
                break;
            case  R.id.tv_birth://出生日期
                PickerDialogs.editBirthday(this,birthday,new DiaLogBirthdayListener(this));
                break;
            case  R.id.tv_height://身高
                PickerDialogs.editHeight(this,height,249,new DiaLogHeightListener(this));
                break;
            case R.id.tv_heartRate:
                PickerDialogs.editPulse(this,pulse,new DiaLogPulseListener(this));
                //静息心率
                break;
            case R.id.tv_weight://体重
                // The "1" tag routes the picked value into weight and mTvWeight.
                PickerDialogs.editWeight(this,weight,0,25,143,new DiaLogWeightListener(this,"1"));//1代表体重
                break;
            case R.id.tv_target_weight:
                // value becomes the picker's lower bound: (height/100)² × 17, floored. Height
                // "170" gives floor(2.89 × 17) = floor(49.13) = 49, formatted "49.0", so the
                // picker starts at 49. With no height the bound is 25, and height "0" gives 0.
                String value;
                if(height == null){
                    value = "25.0";
                }else{
                    if(Integer.valueOf(height) != 0){
                        value = decimalFormat.format(Math.floor(Math.pow(Integer.valueOf(height) / 100.0, 2) * 17));//体重数据拟定的最小值或者Bmi指数拟定的最小值
                    }else{
                        value = "0.0";
                    }
                }
                // The picker opens on the current target weight. Only when height is known and no
                // target is set yet does it open on the sex-based suggestion from
                // computeDefaultWeight.
                String defaultWeight = targetWeight;
                if(!TextUtils.isEmpty(height) && TextUtils.isEmpty(targetWeight)){
                    defaultWeight = computeDefaultWeight();
                }
                // The integer part before the dot becomes the picker's minimum, and a string
                // without a dot gives 0; the "2" tag routes the result into targetWeight.
                PickerDialogs.editWeight(this,defaultWeight,1,value.contains(".") ? Integer.parseInt(value.substring(0, value.indexOf("."))):0,143,new DiaLogWeightListener(this,"2"));//2代表目标
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Runs after uploadTarget succeeds. The btn_next checks made weight, targetWeight, height and
     * birthday non-null before the upload, so the parses here see set values. Weight is stored
     * both as the current weight and as the phase starting weight; pulse is not written back.
     */
    @Override
    public void uploadOK(){
        UserProfileStore.setTargetWeight(Float.valueOf(Float.parseFloat(targetWeight)));
        UserProfileStore.setWeight(Float.parseFloat(weight));
        UserProfileStore.setPhaseInitWeight(weight);
        UserProfileStore.setHeight(height);
        UserProfileStore.setBirthDay(birthday);
        setResult(RESULT_OK);
        finish();
    }


    /**
     * The listeners are static and hold the activity only weakly, so an open picker does not keep
     * a finished activity alive; once the reference is cleared the callback does nothing.
     */
    private static class DiaLogBirthdayListener implements PickerDialogs.BirthdayListener{
        private WeakReference<DiaLogInformationActivity> activityRef;
        public DiaLogBirthdayListener(DiaLogInformationActivity activity){
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onBirthdayChanged(String year,String month,String day) {
            DiaLogInformationActivity activity = activityRef.get();if(activity == null){return;}
            activity.mTvBirth.setText(year+"年"+month+"月"+day+"日");
            // The dashed form is what refreshUserInfo expects when it turns the first two dashes
            // back into 年 and 月.
            activity.birthday = year+"-"+month+"-"+day;
        }
    }

    private static class DiaLogHeightListener implements PickerDialogs.HeightListener{
        private WeakReference<DiaLogInformationActivity> activityRef;
        public DiaLogHeightListener(DiaLogInformationActivity activity){
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onHeightChanged(String height) {
            DiaLogInformationActivity activity = activityRef.get();if(activity == null){return;}
            activity.mTvHeight.setText(String.valueOf(height));
            activity.height = height;
        }
    }
    private static class DiaLogWeightListener implements PickerDialogs.WeightListener{
        private WeakReference<DiaLogInformationActivity> activityRef;
        /**
         * Holds the routing tag "1" or "2"; with any other tag onWeightChanged ignores the pick.
         */
        private WeakReference<String> typeRef;//1代表体重，2代表目标体重
        public DiaLogWeightListener(DiaLogInformationActivity activity,String type){
            activityRef = new WeakReference<>(activity);
            typeRef = new WeakReference<>(type);
        }
        @Override
        public void onWeightChanged(String weight,boolean isOk) {
            DiaLogInformationActivity activity = activityRef.get();if(activity == null){return;}
            // A pick that was not confirmed leaves both the field and its label unchanged.
            if(!isOk){return;}
            if(typeRef.get().equals("1")){
                activity.mTvWeight.setText(String.valueOf(weight));
                activity.weight = weight;
            }else if(typeRef.get().equals("2")){
                activity.mTvTargetWeight.setText(String.valueOf(weight));
                activity.targetWeight = weight;
            }
        }
    }
    private static class DiaLogPulseListener implements PickerDialogs.PulseListener{
        private WeakReference<DiaLogInformationActivity> activityRef;
        public DiaLogPulseListener(DiaLogInformationActivity activity){
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onPulseChanged(String pulse) {
            DiaLogInformationActivity activity = activityRef.get();if(activity == null){return;}
            activity.mTvHeartRate.setText(pulse+"次/分");
            activity.pulse = pulse;
        }
    }
    /**
     * Suggests a target weight from height with a BMI factor: 22 when sexValue is "1", 21 for any
     * other non-empty sex value, and 19 when sexValue is empty. For height "170", (1.7)² = 2.89
     * gives "63.6", "60.7" or "54.9" respectively. Height "0" returns null. Height is parsed with
     * Integer.valueOf, so it must be an integer string.
     */
    private String computeDefaultWeight() {//根据身高计算目标体重
        String weightBmi = null;
        if (Integer.valueOf(height).intValue() != 0) {
            weightBmi = decimalFormat.format((Math.pow(Integer.valueOf(height).intValue() / 100.0, 2.0d) * 19.0d));//19的bmi拟定数据
        }
        if (!TextUtils.isEmpty(sexValue) && Integer.valueOf(height).intValue() != 0) {
            if (sexValue.equals("1")) {
                return decimalFormat.format(Math.pow(Integer.valueOf(height).intValue() / 100.0, 2.0d) * 22.0d);//目标体重bmi拟定
            }
            return decimalFormat.format(Math.pow(Integer.valueOf(height).intValue() / 100.0, 2.0d) * 21.0d);//目标体重bmi拟定
        }
        return weightBmi;
    }

    /**
     * 刷新Infor界面
     *
     */
    private void refreshUserInfo() {
        // Runs on each resume. A stored value that is positive, or non-empty for birthday,
        // replaces any pick made on this page.
        if (!TextUtils.isEmpty(UserProfileStore.getHeight()) || !TextUtils.isEmpty(UserProfileStore.getWeight()) || !TextUtils.isEmpty(UserProfileStore.getTargetWeight()) || !TextUtils.isEmpty(UserProfileStore.getBirthday())) {
            if (Float.valueOf(UserProfileStore.getHeight()).floatValue() > 0.0f) {
                height = UserProfileStore.getHeight();
                mTvHeight.setText(height);
            }
            if (Float.valueOf(UserProfileStore.getWeight()).floatValue() > 0.0f) {
                weight = UserProfileStore.getWeight();
                mTvWeight.setText(weight);
            }
            if (!(UserProfileStore.getBirthday() == null || UserProfileStore.getBirthday().length() <= 0)) {
                birthday = UserProfileStore.getBirthday();
                mTvBirth.setText(birthday.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
            }
            if (Float.valueOf(UserProfileStore.getTargetWeight()).floatValue() > 0.0f) {
                float targetWeight = Float.parseFloat(UserProfileStore.getTargetWeight());
                // A stored target below 10 is subtracted from the stored weight instead of being
                // used as is: a stored weight of 70 and a target of 5 show and keep 65.0.
                if (targetWeight < 10.0f) {
                    mTvTargetWeight.setText("" + (Float.parseFloat(UserProfileStore.getWeight()) - targetWeight));
                    this.targetWeight = String.valueOf((double) (Float.parseFloat(UserProfileStore.getWeight()) - targetWeight));
                } else {
                    mTvTargetWeight.setText("" + targetWeight);
                    this.targetWeight = UserProfileStore.getTargetWeight();
                }
                mTvTargetWeight.setTextColor(getResources().getColor(R.color.public_primary_color));
            }
            // The return skips the "0" fallback below; pulse stays null only when the outer check
            // fails.
            if (Float.valueOf(UserProfileStore.getPulse()).floatValue() > 0.0f) {
                pulse = UserProfileStore.getPulse();
                mTvHeartRate.setText(pulse + "次/分");
                return;
            }
            pulse = "0";
        }
    }
}
