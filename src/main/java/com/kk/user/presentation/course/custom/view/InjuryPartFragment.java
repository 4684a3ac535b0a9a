/*
 * Lets the user mark injured body parts, or no injury, on a body picture and sends the choice as
 * part of the custom-course questionnaire. initViews collects seven check boxes, and initData
 * picks the body drawables by sex, stacks one hidden overlay image per part into mRlBody and wires
 * the listeners. Every check change goes through refreshSelection, which keeps selectedParts, the
 * overlay visibility and the look of the next button in step. Next copies selectedParts into the
 * presenter's male or female answers and starts the upload.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.event.UserProfileStore;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

public class InjuryPartFragment extends BaseAppBarFragment {


    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.rl_body)
    RelativeLayout mRlBody;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.page_bg)
    RelativeLayout mPageBg;
    @BindView(R.id.kf_check_no)
    CheckBox mCheckNo;

    /**
     * Parsed from the stored profile; 1 selects the male images and answers, any other value the
     * female ones.
     */
    private int sex;
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Order matters: box i here lines up with overlay image i and with bodyImageIds[i].
     */
    private int[] checkBoxIds = new int[]{R.id.check1, R.id.check2, R.id.check3, R.id.check4, R.id.check5, R.id.check6, R.id.check7};
    private int[] bodyImageIds;
    /**
     * Holds the tag values of the checked boxes, without duplicates, in the order they were first
     * checked, or only 5 while no-injury is checked.
     */
    private List<Integer> selectedParts = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_injury_part;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.common_injury_part))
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
        // Integer.parseInt throws NumberFormatException if the stored value is not numeric.
        sex = Integer.parseInt(UserProfileStore.getSexValue());
        // 0 and -1 are both treated as sex not set, so the user is told and the activity is
        // closed.
        if (sex == 0 || sex == -1) {
            ToastUtil.showToast(R.string.kk_user_course_no_sex);
            getActivity().finish();
        }
        //根据性别显示对应的人体
        if (sex != 1) {
            // The male branch leaves the layout's own background and body image in place and only
            // swaps the overlay set.
            mPageBg.setBackgroundResource(R.drawable.kk_course_training_bg);
            mIvBody.setImageResource(R.drawable.female_body);
            bodyImageIds = new int[]{R.drawable.female_injury_head, R.drawable.female_injury_lumbar,
                    R.drawable.female_injury_shoulder, R.drawable.female_injury_knee, R.drawable.female_injury_waist,
                    R.drawable.female_injury_elbow, R.drawable.female_injury_ankle};
        } else {
            bodyImageIds = new int[]{R.drawable.male_injury_head, R.drawable.male_injury_lumbar,
                    R.drawable.male_injury_shoulder, R.drawable.male_injury_knee, R.drawable.male_injury_waist,
                    R.drawable.male_injury_elbow, R.drawable.male_injury_ankle};
        }
        //添加各受伤部位的人体图片，默认隐藏
        for (int i = 0; i < bodyImageIds.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(bodyImageIds[i]);
            // Tags run 1 to 7, matching each overlay's position in bodyImageIds.
            imageView.setTag(i + 1);
            imageView.setVisibility(View.GONE);
            // Overlays are appended after the children already in mRlBody, so refreshSelection
            // reaches box i's overlay at index i + 1, assuming exactly one child comes before
            // them.
            mRlBody.addView(imageView);
        }
        //下一步
        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Next does nothing until at least one part or no-injury is selected.
                if (selectedParts == null || selectedParts.size() == 0) {
                    return;
                }
                // The answer setters take an int[], so the boxed list is unboxed element by
                // element, e.g. [3, 1] becomes {3, 1}.
                Integer[] oldInteger = selectedParts.toArray(new Integer[selectedParts.size()]);
                int[] newInts = new int[oldInteger.length];
                for (int i = 0; i < oldInteger.length; i++) {
                    newInts[i] = oldInteger[i];
                }
                // Sex 1 writes the answer as M5 of the male questions, every other value as F5 of
                // the female questions.
                if (sex == 1) {
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions().setM5(newInts);
                } else {
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF5(newInts);
                }
                LoadingDialogUtils.showLoadingDialog(getActivity(), getString(R.string.common_loading_tips));
                ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().uploadCustomCourseQuestion(sex);
            }
        });

        //checkBox的监听
        for (int i = 0; i < checkBoxes.size(); i++) {
            // checkBoxes is filled in initViews. If it is still empty here, no box gets a listener.
            checkBoxes.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking any part clears no-injury; that fires mCheckNo's listener as well,
                    // so refreshSelection runs twice.
                    if (isChecked && mCheckNo.isChecked()) {
                        mCheckNo.setChecked(false);
                    }
                    refreshSelection();
                }
            });
        }
        //无伤的监听
        mCheckNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each setChecked(false) also fires that box's own listener, which calls
                    // refreshSelection again before this loop ends.
                    for (int i = 0; i < checkBoxes.size(); i++) {
                        if (checkBoxes.get(i).isChecked()) {
                            mRlBody.getChildAt(i + 1).setVisibility(View.GONE);
                            checkBoxes.get(i).setChecked(false);
                        }
                    }
                }
                refreshSelection();
            }
        });
    }

    /**
     * Rebuilds the selection from the current check states rather than from the change that fired
     * it. Example: with check1 (tag 2) and check3 (tag 4) checked, the list holds [2, 4] and
     * overlays 2 and 4 are visible; checking no-injury then leaves only [5].
     */
    private void refreshSelection() {
        if (mCheckNo.isChecked()) {
            selectedParts.clear();
            selectedParts.add(5);
        } else {
            // Drops the 5 left over from a no-injury selection once a body part is chosen.
            if (selectedParts.contains(5)) {
                selectedParts.remove(Integer.valueOf(5));
            }
            for (int i = 0; i < checkBoxes.size(); i++) {
                if (checkBoxes.get(i).isChecked()) {
                    mRlBody.getChildAt(i + 1).setVisibility(View.VISIBLE);
                    // Tags come from the layout and must parse as integers, or Integer.valueOf
                    // throws.
                    if (!selectedParts.contains(Integer.valueOf(checkBoxes.get(i).getTag().toString()))) {
                        selectedParts.add(Integer.valueOf(checkBoxes.get(i).getTag().toString()));
                    }
                } else {
                    mRlBody.getChildAt(i + 1).setVisibility(View.GONE);
                    if (selectedParts.contains(Integer.valueOf(checkBoxes.get(i).getTag().toString()))) {
                        selectedParts.remove(Integer.valueOf(checkBoxes.get(i).getTag().toString()));
                    }
                }
            }
        }
        // The next button only takes its activated look when something is selected.
        if (selectedParts != null && selectedParts.size() != 0) {
            mNext.setBackgroundResource(R.drawable.kk_course_activated);
            mNext.setTextColor(getResources().getColor(R.color.kk_user_white));
        } else {
            mNext.setTextColor(getResources().getColor(R.color.kk_course_unactivated));
            mNext.setBackgroundResource(R.drawable.kk_course_unactivated);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        for (int i = 0; i < checkBoxIds.length; i++) {
            // The boxes are found by id in checkBoxIds order, so the index in checkBoxes matches
            // the overlay index.
            checkBoxes.add((CheckBox) findView(checkBoxIds[i]));
        }
    }
}
