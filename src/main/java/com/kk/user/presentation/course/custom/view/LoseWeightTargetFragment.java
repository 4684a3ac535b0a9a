/*
 * Asks which weight-loss target the user wants and stores the checked radio button's tag as the
 * target of the male questionnaire answer m2. Selecting any option switches the next button to its
 * active background. Next then moves the activity on: tag 1 shows fragment 2, every other tag
 * skips to fragment 3.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

public class LoseWeightTargetFragment extends BaseAppBarFragment {

  @BindView(R.id.group)
  RadioGroup mRadioGroup;
  @BindView(R.id.next)
  TextView mNext;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lose_weight_target;
  }

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(R.string.kk_user_target))
        .setLeftOnClickListener(new KKClickListener() {
          @Override
          protected void onKKClick(View v) {
            getActivity().onBackPressed();
          }
        });
  }

  @Override
  protected void initViews() {
    super.initViews();
      mNext.setOnClickListener(new KKClickListener() {
          @Override
          protected void onKKClick(View v) {
            RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
            // With no option checked there is no button to read, so the click is ignored.
            if (radioButton == null) return;
            // The tag from the layout must be numeric, or Integer.valueOf throws
            // NumberFormatException.
            int type = Integer.valueOf(radioButton.getTag().toString());
            MaleQuestionsEntity.m2 target = new MaleQuestionsEntity.m2();
            target.setTarget(type);
            ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions().setM2(target);
            // For example, a tag of "1" leads to fragment 2, while "2" jumps straight to fragment
            // 3.
            if (type == 1){
                ((CustomCourseActivity)getActivity()).showFragment(2);
            } else {
                ((CustomCourseActivity)getActivity()).showFragment(3);
            }
          }
      });
    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The background changes on any selection and is never set back.
        mNext.setBackgroundResource(R.drawable.kk_course_next_100);
        RadioButton radioButton = (RadioButton) findView(mRadioGroup.getCheckedRadioButtonId());
        if (radioButton == null) return;
        if (Integer.valueOf(radioButton.getTag().toString()) == 1) {
        }
      }
    });
  }
}
