/*
 * Fragment for the course report tab. It first checks the user's stored sex value: a value of 0 or
 * -1 shows a tip and closes the host activity. Otherwise it picks a male or female figure. It then
 * reads the "poll_result" parcel from the arguments set by TrainingProgramActivity and copies six
 * key/value pairs plus the target text into the layout. A missing poll result leaves the layout's
 * default texts in place.
 */
package com.kk.user.presentation.course.online.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.online.model.PollResultEntity;

/**
 * @description: 课程报告
 */
public class TrainingReportFragment extends BaseFragment {

    @BindView(R.id.iv_training_report)
    ImageView mTrainingReortIv;
    @BindView(R.id.tv_program_number_name)
    TextView mProgramNmberName;
    @BindView(R.id.tv_program_number_value)
    TextView mProgramNmberValue;
    @BindView(R.id.tv_program_number_name_two)
    TextView mProgramNmberNameTwo;
    @BindView(R.id.tv_program_number_value_two)
    TextView mProgramNmberValueTwo;
    @BindView(R.id.tv_program_number_name_thr)
    TextView mProgramNmberNameThr;
    @BindView(R.id.tv_program_number_value_thr)
    TextView mProgramNmberValueThr;
    @BindView(R.id.tv_program_number_name_five)
    TextView mProgramNmberNameFive;
    @BindView(R.id.tv_program_number_value_five)
    TextView mProgramNmberValueFive;
    @BindView(R.id.tv_program_number_name_six)
    TextView mProgramNmberNameSix;
    @BindView(R.id.tv_program_number_vlaue_six)
    TextView mProgramNmberVlaueSix;
    @BindView(R.id.tv_program_number_name_servn)
    TextView mProgramNmberNameServen;
    @BindView(R.id.tv_program_number_value_servn)
    TextView mProgramNmberValueServen;
    @BindView(R.id.tv_program_target)
    TextView mProgramTarget;


    @Override
    protected void initData() {
        //根据用户性别加载图片，1是男；0 或 -1 时提示并关闭页面
        int sexValue = Integer.valueOf(UserProfileStore.getSexValue());
        // For 0 or -1 the fragment returns before reading its arguments, after asking the host
        // activity to finish.
        if (sexValue == 0 || sexValue == -1) {
            ToastUtil.showToast(R.string.sign_sex_tip);
            getActivity().finish();
            return;
        }
        if (sexValue == 1) {
            mTrainingReortIv.setBackgroundResource(R.drawable.male_icon);
        } else {
            String mSex = UserProfileStore.getSexValue();
            if (mSex.isEmpty())
                mTrainingReortIv.setBackgroundResource(R.drawable.male_icon);
            else {
                int i = Integer.valueOf(mSex).intValue();
                if (i == 1) {
                    mTrainingReortIv.setBackgroundResource(R.drawable.male_icon);
                } else {
                    mTrainingReortIv.setBackgroundResource(R.drawable.female_icon);
                }

            }
        }
        // This bundle is the one built in TrainingProgramActivity.onSuccess under the key
        // "poll_result".
        Bundle arguments = getArguments();
        PollResultEntity pollResult = arguments.getParcelable("poll_result");
        if (pollResult == null) {
            return;
        }
        mProgramNmberName.setText(pollResult.bmi.key);
        // Only the BMI value is converted with + ""; the other values are passed to setText as
        // they are.
        mProgramNmberValue.setText(pollResult.bmi.value+"");
        mProgramNmberNameTwo.setText(pollResult.bmiType.key);
        mProgramNmberValueTwo.setText(pollResult.bmiType.value);
        mProgramNmberNameThr.setText(pollResult.standardWeight.key);
        mProgramNmberValueThr.setText(pollResult.standardWeight.value);
        mProgramNmberNameFive.setText(pollResult.difficulty.key);
        mProgramNmberValueFive.setText(pollResult.difficulty.value);
        mProgramNmberNameSix.setText(pollResult.basicCalorie.key);
        mProgramNmberVlaueSix.setText(pollResult.basicCalorie.value);
        mProgramNmberNameServen.setText(pollResult.foodCalorie.key);
        mProgramNmberValueServen.setText(pollResult.foodCalorie.value);
        mProgramTarget.setText(pollResult.target_text);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_report;
    }


}
