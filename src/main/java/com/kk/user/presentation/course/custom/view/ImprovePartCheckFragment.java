/*
 * Lets the user tick any number of body parts, each tick revealing a matching overlay image
 * stacked in rl_body. Every check change rescans all boxes to resync overlay visibility, the
 * selectedParts list of check-box tags and the Next button's look. Next copies the selection into
 * an int array on the female questions held by the host CustomCourseActivity's presenter, then
 * asks the host for fragment 3.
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
import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

public class ImprovePartCheckFragment extends BaseAppBarFragment {
    @BindView(R.id.rl_body)
    RelativeLayout mRlBody;
    @BindView(R.id.next)
    TextView mNext;

    /**
     * Parallel by index with seven entries each: check box i pairs with overlay i.
     */
    private int[] checkBoxIds = new int[]{R.id.check_1, R.id.check_2, R.id.check_3, R.id.check_4, R.id.check_5, R.id.check_6, R.id.check_7};
    private int[] bodyImageIds = new int[]{R.drawable.ic_female_f31, R.drawable.ic_female_f32, R.drawable.ic_female_f33, R.drawable.ic_female_f34, R.drawable.ic_female_f35, R.drawable.ic_female_f36, R.drawable.ic_female_f37};

    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Holds the layout's check-box tags in the order they were ticked, not box order: ticking tag
     * 3 and then tag 1 gives [3, 1].
     */
    private List<Integer> selectedParts = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_improve_part_check;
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
        // Overlays are appended after the children rl_body already has, start hidden and are
        // tagged 1 to 7.
        for (int index = 0; index < bodyImageIds.length; index++) {
            ImageView bodyPart = new ImageView(getActivity());
            bodyPart.setImageResource(bodyImageIds[index]);
            bodyPart.setTag(index + 1);
            bodyPart.setVisibility(View.GONE);
            mRlBody.addView(bodyPart);
        }

        for (int index = 0; index < checkBoxIds.length; index++) {

            // Each id has to resolve to a CheckBox, because the result is stored in a CheckBox
            // list.
            checkBoxes.add(findView(checkBoxIds[index]));
        }

        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // With nothing selected, Next neither saves nor navigates.
                if (selectedParts == null || selectedParts.size() == 0) {
                 return;
                } else {
                    // Unboxes the list into an int[] for setF3. The host activity must be
                    // CustomCourseActivity, because of the casts below.
                    Integer[] ary = selectedParts.toArray(new Integer[selectedParts.size()]);
                    int[] f3 = new int[ary.length];
                    for (int indext = 0; indext < ary.length; indext++) {
                        f3[indext] = ary[indext];
                    }
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF3(f3);
                }
                ((CustomCourseActivity) getActivity()).showFragment(3);

            }
        });


        for (int index = 0; index < checkBoxes.size(); index++) {
            checkBoxes.get(index).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Rescans all seven boxes instead of only the toggled one, so the overlays and
                    // the list always match the current ticks.
                    for (int checkIndex = 0; checkIndex < checkBoxes.size(); checkIndex++) {
                        if (checkBoxes.get(checkIndex).isChecked()) {
                            // The +1 skips child 0, so this assumes the layout gives rl_body
                            // exactly one child before the overlays.
                            mRlBody.getChildAt(checkIndex + 1).setVisibility(View.VISIBLE);
                            // The tag must parse as an integer, and the contains check keeps
                            // repeated rescans from adding duplicates.
                            if (selectedParts.contains(Integer.valueOf(checkBoxes.get(checkIndex).getTag().toString())))
                                continue;
                            else
                                selectedParts.add(Integer.valueOf(checkBoxes.get(checkIndex).getTag().toString()));
                        } else {
                            mRlBody.getChildAt(checkIndex + 1).setVisibility(View.GONE);
                            if (selectedParts.contains(Integer.valueOf(checkBoxes.get(checkIndex).getTag().toString()))) {
                                // Passing an Integer selects List.remove(Object), which removes
                                // the value 3 itself rather than the element at index 3.
                                selectedParts.remove(Integer.valueOf(checkBoxes.get(checkIndex).getTag().toString()));
                            }
                        }
                    }
                    // Next looks gray while nothing is selected and active otherwise.
                    if (selectedParts == null || selectedParts.size() == 0) {
                        mNext.setBackgroundResource(R.drawable.ic_rect_gray);
                    } else {
                        mNext.setBackgroundResource(R.drawable.ic_rect_dd);
                    }
                }
            });
        }
    }
}
