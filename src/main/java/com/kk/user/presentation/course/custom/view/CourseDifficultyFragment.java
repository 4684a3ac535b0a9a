/*
 * Questionnaire step where the user picks a difficulty from a radio group. The next button parses
 * the checked button's tag as an integer and stores it as the difficulty answer in the
 * sex-specific questions object. It then moves the activity to page 4. The sex value read in
 * initData selects the female background and body image, or ends the activity when it is 0 or -1.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

public class CourseDifficultyFragment extends BaseAppBarFragment {


    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.page_bg)
    RelativeLayout mPageBg;

    private int sex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_difficulty_level_set;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_difficulty_level_set_title));
    }

    @Override
    protected void initData() {
        super.initData();
        // parseInt throws NumberFormatException if the stored value is not an integer string.
        sex = Integer.parseInt(UserProfileStore.getSexValue());
        if (sex == 0 || sex == -1) {
            ToastUtil.showToast("用户信息不完整！");
            getActivity().finish();
            return;
        } else if (sex == 1) {//男

        } else {//女
            // Female users get a different page background and body image; male users keep the
            // layout's defaults.
            mPageBg.setBackgroundResource(R.drawable.sp_pinker_bg);
            mIvBody.setImageResource(R.drawable.sp_girl);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change in the checked button restyles the next button to its selected look.
                mNext.setBackgroundResource(R.drawable.sp_btn_select_bg);

                // When the lookup of the checked ID returns null, the handler stops here.
                RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                Integer.valueOf(radioButton.getTag().toString());

            }
        });

        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Without a checked button, the click does nothing and the page stays.
                RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
                if (radioButton == null) {
                    return;
                }
                // Each radio button's tag must be text that Integer.valueOf accepts; for example,
                // a tag of "2" stores difficulty 2.
                String i = radioButton.getTag().toString();

                if (sex == 1) {
                    MaleQuestionsEntity.m4 m4 = new MaleQuestionsEntity.m4();
                    m4.setDifficulty(Integer.valueOf(i));
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions().setM4(m4);
                } else {
                    FemaleQuestionsEntity.f4 f4 = new FemaleQuestionsEntity.f4();
                    f4.setDifficulty(Integer.valueOf(i));
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF4(f4);
                }
                ((CustomCourseActivity) getActivity()).showFragment(4);
            }
        });
    }

}
