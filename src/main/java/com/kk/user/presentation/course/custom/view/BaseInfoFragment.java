/*
 * First step of the custom course questionnaire: the user picks height and weight on two
 * horizontal scales. The next button writes both into the sex-specific questions object held by
 * the activity's presenter, then moves to another page. The scales start from the stored profile
 * values when usable, otherwise from fixed defaults per sex. Male users go on to page 1, and
 * female users go to page 5 or 6 depending on a BMI computed from the picked values. A sex value
 * of 0 or -1 ends the activity at startup.
 */
package com.kk.user.presentation.course.custom.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.custom.model.FemaleQuestionsEntity;
import com.kk.user.presentation.course.custom.model.MaleQuestionsEntity;
import com.kk.user.widget.BaseScaleView;
import com.kk.user.widget.HorizontalScaleScrollView;
import com.kk.user.widget.KKAppBar;

public class BaseInfoFragment extends BaseAppBarFragment {

    @BindView(R.id.iv_head_bg)
    ImageView mIvHeight;
    @BindView(R.id.scaleview_height)
    HorizontalScaleScrollView mScaleviewHeight;
    @BindView(R.id.tv_scale_height)
    TextView mTvScaleHeight;
    @BindView(R.id.iv_hotdog_bg)
    ImageView mIvWeight;
    @BindView(R.id.scaleview_weight)
    HorizontalScaleScrollView mScaleviewWeight;
    @BindView(R.id.tv_scale_weight)
    TextView mTvScaleWeight;

    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.page_bg)
    RelativeLayout mPageBg;
    /**
     * Width in pixels, passed to every setDefaultNumber call. It is read in initViews before
     * either scale is positioned.
     */
    private int screenWidth;
    /**
     * Stays 0 until the height scale reports a scroll.
     */
    private int selectedHeight = 0;
    /**
     * Kilograms, derived from the weight scale's half-kilogram units.
     */
    private double selectedWeight = 0;
    private int sex;

    /**
     * Weight defaults are in half-kilogram scale units: 130 places the scale at 65 kg and 110 at
     * 55 kg.
     */
    private void applyDefaultScale() {
        if (sex == 1) {// 男性
            mScaleviewHeight.setDefaultNumber(170, screenWidth);
            mScaleviewWeight.setDefaultNumber(130, screenWidth);

        } else {// 女性
            mScaleviewHeight.setDefaultNumber(165, screenWidth);
            mScaleviewWeight.setDefaultNumber(110, screenWidth);

        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.course_base_info))
                .setLeftOnClickListener(backClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_base_info;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Only 1 takes the male path; any value other than 0, -1 and 1 is handled as female.
        sex = Integer.valueOf(UserProfileStore.getSexValue());
        if (sex == 0 || sex == -1) {
            ToastUtil.showToast(R.string.user_info_exception);
            getActivity().finish();
            return;
        } else if (sex == 1) {//男

        } else {//女
            mPageBg.setBackgroundResource(R.drawable.sp_pinker_bg);
        }

        mTvNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (sex == 1) {
                    MaleQuestionsEntity.m1 m1 = new MaleQuestionsEntity.m1();
                    m1.setHeight(selectedHeight);
                    m1.setWeight(selectedWeight);
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getMaleQuestions().setM1(m1);

                    ((CustomCourseActivity) getActivity()).showFragment(1);
                } else {
                    FemaleQuestionsEntity.f1 f1 = new FemaleQuestionsEntity.f1();
                    f1.setHeight(selectedHeight);
                    f1.setWeight(selectedWeight);
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF1(f1);
                    // A BMI below 19 leads to page 5, and anything else to page 6. The male branch
                    // skips this check and always goes to page 1.
                    double bmi = DensityUtil.getBmi(selectedWeight, selectedHeight);
                    if (bmi < 19) {// 偏瘦
                        ((CustomCourseActivity) getActivity()).showFragment(5);// 偏瘦的女生 去完善身体某方面
                    } else {
                        ((CustomCourseActivity) getActivity()).showFragment(6);
                    }
                }
            }
        });

        mScaleviewHeight.setOnScrollListener(new BaseScaleView.OnScaleScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // Stored before the sign check, so a negative scale is kept in selectedHeight but
                // not displayed.
                selectedHeight = scale;
                if (scale >= 0) {
                    mTvScaleHeight.setText(scale + "cm");
                }
            }
        });

        // the weight scale counts half kilograms
        mScaleviewWeight.setOnScrollListener(new BaseScaleView.OnScaleScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                if (scale >= 0) {
                    // Example: scale 131 gives 65.5 kg, which is shown as "65.5kg".
                    selectedWeight = scale / 2.0;
                    mTvScaleWeight.setText(selectedWeight + "kg");
                }
            }
        });

        // Must be read before the setDefaultNumber calls below, which use it.
        screenWidth = DensityUtil.getScreenWidthpx(getActivity());

        // An empty height or a weight of exactly "0.0" falls back to the per-sex defaults.
        if (TextUtils.isEmpty(UserProfileStore.getHeight()) || UserProfileStore.getWeight().equals("0.0")) {
            applyDefaultScale();
        } else {
            try {
                // Stored kilograms are doubled into scale units, so 62.5 becomes 125. The int
                // casts truncate, so a height of 170.8 places the scale at 170.
                double weight = Double.valueOf(UserProfileStore.getWeight()) * 2;
                double height = Double.valueOf(UserProfileStore.getHeight());
                mScaleviewHeight.setDefaultNumber((int) height, screenWidth);
                mScaleviewWeight.setDefaultNumber((int) weight, screenWidth);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                applyDefaultScale();
            }
        }
    }
}
