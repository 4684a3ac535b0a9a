/*
 * Asks the user to pick one body part from a radio group. Choosing a button reveals the matching
 * overlay image in rl_body and hides the others. Next stores the checked button's tag as the f2
 * body answer on the host CustomCourseActivity's female questions and then shows fragment 3.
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
import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.widget.KKAppBar;

public class ImprovePartRadioFragment extends BaseAppBarFragment {

    @BindView(R.id.rl_body)
    RelativeLayout mRlBody;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.next)
    TextView mNext;

    /**
     * Four overlays, so the radio buttons' tags are expected to run from 1 to 4.
     */
    private int[] imageIds = new int[]{R.drawable.ic_male_m1, R.drawable.ic_male_m2, R.drawable.ic_male_m3, R.drawable.ic_male_m4};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_improve_part_radio;
    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_improve_body_part)).setLeftOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // If no button is found for the checked id, Next returns without saving.
                RadioButton checkRadio = findView(mRadioGroup.getCheckedRadioButtonId());
                if (checkRadio == null) {
                    return;
                }
                // The tag must parse as an integer. The host activity must be
                // CustomCourseActivity, because of the casts below.
                int bodySelect = Integer.valueOf(checkRadio.getTag().toString());
                FemaleQuestionsEntity.f2 bodyPartAnswer = new FemaleQuestionsEntity.f2();
                bodyPartAnswer.setBody(bodySelect);
                ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF2(bodyPartAnswer);
                ((CustomCourseActivity) getActivity()).showFragment(3);

            }
        });
        for (int index = 0; index < imageIds.length; index++) {
            ImageView bodyPart = new ImageView(getActivity());
            bodyPart.setImageResource(imageIds[index]);
            // Appended after rl_body's existing children and hidden until a matching button is
            // checked.
            bodyPart.setTag(index + 1);
            bodyPart.setVisibility(View.GONE);
            mRlBody.addView(bodyPart);
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Next turns active before the null check, on any check change.
                mNext.setBackgroundResource(R.drawable.ic_rect_dd);
                RadioButton checkRadio = findView(mRadioGroup.getCheckedRadioButtonId());
                if (checkRadio == null) {
                    return;
                }
                int bodySelect = Integer.valueOf(checkRadio.getTag().toString());
                // index 1 to 4 stands for both the tag and the child position, which assumes one
                // child precedes the overlays: tag 3 shows child 3 and hides 1, 2 and 4, and a tag
                // outside 1 to 4 hides all of them.
                for (int index = 1; index < imageIds.length + 1; index++) {
                    if (bodySelect == index) {
                        mRlBody.getChildAt(index).setVisibility(View.VISIBLE);
                    } else {
                        mRlBody.getChildAt(index).setVisibility(View.GONE);
                    }
                }

            }
        });
    }
}
