/*
 * Shows a weight-feedback screen where the user says whether their weight changed and picks it on
 * a horizontal scale counted in half-kilogram steps. findViews seeds the scale and the field
 * weight, from the stored profile weight or a default chosen by sex, and wires the click and
 * scroll listeners. onClick switches between two states: "no change" keeps the scale slidable and
 * makes the start button open a confirm dialog, while "changed" locks the scale and sends the
 * start button to CustomCourseActivity. The dialog's OK hands weight to the presenter, and the
 * presenter's onSuccess opens TrainingProgramActivity.
 */
package com.kk.user.presentation.course.custom.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;
import com.kk.user.course.custom.submit.CourseFeedbackPresenter;
import com.kk.user.widget.BaseScaleView;
import com.kk.user.widget.HorizontalScaleScrollView;

public class CustomCoursefeedbackActivity extends BaseActivity implements CustomCourseFeedbackView, View.OnClickListener, BaseScaleView.OnScaleScrollListener {

    @BindView(R.id.course_back)
    LinearLayout mCouseBack;
    @BindView(R.id.feedback_no_change)
    RelativeLayout mFeedbackNoChange;
    @BindView(R.id.feedback_prompt)
    TextView mFeedbackPrompt;
    @BindView(R.id.feedback_sow)
    TextView mFeedbackShow;
    @BindView(R.id.scaleview_weight)
    HorizontalScaleScrollView mScaleviewWeight;
    @BindView(R.id.feedback_change)
    RelativeLayout mFeedbackChange;
    @BindView(R.id.tv_start_practice)
    TextView mTvStartPractice;
    @BindView(R.id.start_training)
    FrameLayout mStartTraining;
    @BindView(R.id.feedback_no_change_iv)
    ImageView mFeedbackNoChangeIv;
    @BindView(R.id.feedback_change_iv)
    ImageView mFeedbackChangeIv;
    /**
     * Weight in kg. It starts from the shown default and onScaleScroll updates it when the scale
     * reports a scroll.
     */
    private double weight;
    /**
     * Created on first use in showCompleteDialog and then reused, so the title and OK handler are
     * set only once per activity.
     */
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curstom_coursefeedback;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Gray matches the "no change" state that slideEnabled starts in.
        mScaleviewWeight.setColor(getResources().getColor(R.color.customLineGray));
        String weightChange = UserProfileStore.getWeight();
        // An empty stored weight falls through to the sex-based default.
        if (!weightChange.equals("")) {
            // The field weight starts from the stored value.
            weight =  Double.parseDouble(weightChange);
            // A zero or negative stored weight counts as missing.
            if (weight > 0.0){
                mFeedbackShow.setText(String.valueOf(weight));
                // The scale counts half-kilograms, so the kg value is doubled: 62.5 gives 125, and
                // the int cast truncates, so 62.3 gives 124. The width passed is the screen width
                // less 40dp.
                mScaleviewWeight.setDefaultNumber((int)(weight*2), DensityUtil.getScreenWidthpx(this) - DensityUtil.dpTopx(this, 40));
            }else {
                setDefaultWeightBySex();
            }
        } else {
            setDefaultWeightBySex();
        }
        mScaleviewWeight.setOnScrollListener(this);
        mFeedbackNoChange.setOnClickListener(this);
        mFeedbackChange.setOnClickListener(this);
        mScaleviewWeight.setOnClickListener(this);
        mStartTraining.setOnClickListener(this);
        mCouseBack.setOnClickListener(this);

    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseFeedbackPresenter(this);
    }

    /**
     * True while "no change" is selected; start_training reads it to choose between the confirm
     * dialog (true) and the re-evaluation page (false).
     */
    private boolean slideEnabled = true;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "Changed" state: recolors, locks the scale and relabels the button, so start skips
            // the dialog and sends no weight.
            case R.id.feedback_change:
                mFeedbackNoChangeIv.setBackgroundResource(R.drawable.ic_dd_oval);
                mFeedbackChangeIv.setBackgroundResource(R.drawable.ic_hui_oval);
                mScaleviewWeight.setColor(getResources().getColor(R.color.customLineIng));
                // 禁掉滑动
                mScaleviewWeight.setSlide(false);
                // Redraws the scale so the new line color shows.
                mScaleviewWeight.invalidate();
                mFeedbackPrompt.setTextColor(getResources().getColor(R.color.customLineIng));
                mFeedbackShow.setTextColor(getResources().getColor(R.color.customLineIng));
                mTvStartPractice.setText("重新评测");
                slideEnabled = false;
                break;
            // Reverses every visual change of the case above and unlocks the scale again.
            case R.id.feedback_no_change:
                mFeedbackNoChangeIv.setBackgroundResource(R.drawable.ic_hui_oval);
                mFeedbackChangeIv.setBackgroundResource(R.drawable.ic_dd_oval);
                mScaleviewWeight.setColor(getResources().getColor(R.color.customLineGray));
                // 开启滑动
                mScaleviewWeight.setSlide(true);
                mScaleviewWeight.invalidate();
                mFeedbackPrompt.setTextColor(getResources().getColor(R.color.customLineGray));
                mFeedbackShow.setTextColor(getResources().getColor(R.color.customLineGray));
                mTvStartPractice.setText("开启训练");
                slideEnabled = true;
                break;
            // Clicks on the scale itself do nothing.
            case R.id.scaleview_weight:
                break;
            case R.id.start_training:
                if(slideEnabled){
                    showCompleteDialog();
                }else{
                    openNextPage(1);
                }
                break;
            case R.id.course_back:
                finish();
                break;
        }
    }

    @Override
    public void onScaleScroll(int scale) {
        // Converts the half-kilogram count to kg in double arithmetic: scale 131 gives 65.5, shown
        // as "65.5 kg".
        weight = scale;
        weight = weight / 2;
        mFeedbackShow.setText(String.valueOf(weight) + " kg");
    }

    @Override
    public void onSuccess() {
        // Called by the presenter once the submitted feedback succeeds.
        openNextPage(0);
    }

    private void openNextPage(int position) {
        // setClass replaces this target in both branches. Position 0 opens TrainingProgramActivity
        // with status "2"; any other value opens CustomCourseActivity with no extras. Both finish
        // this screen so Back does not return to it.
        Intent intent = new Intent(this, TrainingProgramActivity.class);
        if (position == 0) {
            intent.setClass(this, TrainingProgramActivity.class);
            intent.putExtra("status", "2");
            startActivity(intent);
            finish();
        } else {
            intent.setClass(this, CustomCourseActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 按性别计算默认体重
     */
    private void setDefaultWeightBySex() {
        // Integer.valueOf throws NumberFormatException if the stored value is not a number string.
        int sex = Integer.valueOf(UserProfileStore.getSexValue());
        // 0 or -1 means no usable sex: the screen closes and returns before the scale gets a
        // default.
        if (sex == 0 || sex == -1) {
            ToastUtil.showToast("用户信息不完整！");
            finish();
            return;
        }
        int weight;
        // Values are in scale units: 1 gives 130 (65 kg) and any other value gives 110 (55 kg).
        // Both are even, so the integer division used for the label is exact.
        if (sex == 1) {
            weight = 130;
        } else {
            weight = 110;
        }
        mFeedbackShow.setText(String.valueOf(weight / 2));
        this.weight = weight / 2.0;
        mScaleviewWeight.setDefaultNumber(weight, DensityUtil.getScreenWidthpx(this) - DensityUtil.dpTopx(this, 40));
    }

    private void showCompleteDialog() {
        if (dialogBuilder == null) {
            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("恭喜你完成训练计划,要开启下一个训练阶段了!");
            dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                // Reads the field weight when OK is tapped, so the latest scroll is what gets
                // sent, for example "65.5". The cast assumes mPresenter is the
                // CourseFeedbackPresenter from getPresenter.
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((CourseFeedbackPresenter) mPresenter).onFeedback(String.valueOf(weight));
                }
            });
        }
        dialogBuilder.show();
    }
}
