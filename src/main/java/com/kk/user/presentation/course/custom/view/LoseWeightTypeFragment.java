/*
 * Asks for the user's recent exercise type and stores the checked radio button's tag as the type
 * of male answer m3, then shows fragment 3. The radio group and next button are found in
 * initViews, while the click listener is attached in initData with the fragment itself handling
 * clicks. Any selection switches the next button to its active background.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

/**
 * Asks for the recent exercise type. Views are looked up in initViews rather than bound.
 */
public class LoseWeightTypeFragment extends BaseAppBarFragment implements View.OnClickListener {

    private RadioGroup radioGroup;
    private TextView nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lose_weight_type;
    }

    @Override
    protected void initViews() {
        super.initViews();
        nextButton = (TextView) findView(R.id.next);
        radioGroup = (RadioGroup) findView(R.id.group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the look changes here; the choice itself is read when next is clicked.
                nextButton.setBackgroundResource(R.drawable.kk_course_next_100);
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.kk_user_recent_movement))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener is set here, so initViews must already have assigned nextButton.
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the next button is routed to this handler.
        if (view.getId() == R.id.next) {
            RadioButton radioButton = (RadioButton) findView(radioGroup.getCheckedRadioButtonId());
            // Nothing is stored or shown while no option is checked.
            if (radioButton == null) return;
            String type = radioButton.getTag().toString();
            MaleQuestionsEntity.m3 typeAnswer = new MaleQuestionsEntity.m3();
            // A non-numeric tag makes Integer.valueOf throw NumberFormatException.
            typeAnswer.setType(Integer.valueOf(type));
            ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions().setM3(typeAnswer);
            ((CustomCourseActivity) getActivity()).showFragment(3);
        }
    }
}
