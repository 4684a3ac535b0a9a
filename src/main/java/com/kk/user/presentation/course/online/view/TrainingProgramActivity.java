/*
 * Shows a training plan screen with a cover header, two tabs and a start-practice button. initData
 * opens a loading dialog and asks the presenter for course data, and the answer arrives in
 * onSuccess or onFaild. onSuccess fills the header, keeps the ids the start button needs, and adds
 * either the plan fragment or the report fragment to the frame, based on the "status" extra. The
 * tabs swap the two fragments through switchContent. The toolbar background fades with scroll once
 * the cover has a measured height. The toolbar's right icon opens a popup whose exit item leads to
 * a confirm dialog and then presenter.exitPlan.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.course.presenter.ProgramCoursePresenter;
import com.kk.user.presentation.course.online.model.PrivateCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ProgramScrollView;
import com.kk.user.widget.RatingBar;

import java.util.ArrayList;

/**
 * @ClassName: TrainingProgramActivity
 * @description: 训练报告
 */
public class TrainingProgramActivity extends BaseActivity implements ProgramCourseView {


    @BindView(R.id.tv_sport_top_left)
    TextView tvSportTopLeft;

    @BindView(R.id.tv_sport_top_right)
    TextView tvSportTopRight;

    @BindView(R.id.iv_program_hot)
    ImageView ivProgramHot;
    @BindView(R.id.ll_sport_title)
    LinearLayout llSportTitle;

    @BindView(R.id.fl_program_frame)
    FrameLayout flProgramFrame;

    @BindView(R.id.tv_start_practice)
    TextView tvStartPractice;

    @BindView(R.id.view_line_left)
    View lineLeft;

    @BindView(R.id.view_line_right)
    View lineRight;

    @BindView(R.id.rl_comment_report)
    RelativeLayout rlCommentReport;

    @BindView(R.id.rl_train_plan)
    RelativeLayout rlTrainPlan;


    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.kk_toolbar)
    KKAppBar kkToolbar;

    @BindView(R.id.scrollView)
    ProgramScrollView scrollView;

    private ImageView  ivBack, ivToolbarRight;
    private ImageView ivCover;
    private TextView tvName;
    private TextView tvTrainTerm;
    private TextView tvPeople;
    private RatingBar ratingDifficulty;
    private TextView tvCalorie;
    private TextView tvDuration;
    private TextView tvTitle;
    /**
     * Latest measured cover height in pixels; the scroll callback divides by it to get the toolbar
     * alpha.
     */
    private int coverHeight;
    /**
     * Stays true until the first scroll event whose alpha is exactly 0 or 255; only after that do
     * the toolbar icons and title react to scrolling.
     */
    private boolean toolbarTransparent = true;
    /**
     * Makes sure the scroll listener is installed only once, on the first layout pass that reports
     * a non-zero cover height.
     */
    private boolean coverMeasurePending = true;
    private TextView tvDurationText;
    private TextView tvCalorieText;
    /**
     * Replaced by each call to showPopupMenu; the exit click only uses it when it is non-null.
     */
    private PopupWindow popupWindow;

    private ProgramCoursePresenter presenter;

    private FragmentManager fragmentManager;

    private TrainingReportFragment reportFragment;
    private ProgramFragment programFragment;

    /**
     * Both ids come from onSuccess and stay null until the data arrives; start practice requires
     * both.
     */
    private String courseCircleId, courseUuid;


    /**
     * The status string must not be null, because onSuccess calls equals on it. "1" opens on the
     * plan tab and any other value opens on the report tab.
     */
    public static void startTrainingProgramActivity(Context context, String status) {
        Intent intent = new Intent(context, TrainingProgramActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void exitPlanSuccess() {
        // Posts event message 36 on the shared EventBus and then closes the screen.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(36));
        finish();
    }

    /**
     * find控件
     */
    @Override
    protected void findViews() {
        // rlCommentReport, tvStartPractice and the other @BindView fields are used further down,
        // so they must already be bound when this runs.
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTrainTerm = (TextView) findViewById(R.id.tv_train_term);
        tvPeople = (TextView) findViewById(R.id.tv_people);
        ratingDifficulty = (RatingBar) findViewById(R.id.rating_difficulty);
        tvDuration = (TextView) findViewById(R.id.tv_duration_time);
        tvCalorie = (TextView) findViewById(R.id.tv_calorie);
        tvDurationText = (TextView) findViewById(R.id.tv_duration_time_text);
        tvCalorieText = (TextView) findViewById(R.id.tv_calorie_text);
        // Sets the cover's minimum height to a 750:550 share of the screen width; for a 1080 px
        // screen, 1080 * 550 / 750 = 792 px.
        final int screenWidht = DensityUtil.getScreenWidthpx(this);
        ivCover.setMinimumHeight(screenWidht * 550 / 750);
        rlCommentReport.setOnClickListener(clickListener);
        rlTrainPlan.setOnClickListener(clickListener);
        tvStartPractice.setOnClickListener(clickListener);
        ivBack = (ImageView) kkToolbar.findViewById(R.id.iv_toolbar_back);
        tvTitle = (TextView) kkToolbar.findViewById(R.id.tv_toolbar_title);
        ivToolbarRight = (ImageView) kkToolbar.findViewById(R.id.iv_toolbar_right);
        // Made visible because the exit popup is anchored to this icon.
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(clickListener);
        ivToolbarRight.setOnClickListener(clickListener);


        // This listener fires on every layout pass and is never removed, so coverHeight keeps
        // tracking the real height. The scroll listener is installed only on the first pass with a
        // non-zero height.
        ivCover.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        coverHeight = (ivCover.getHeight());
                        LogUtils.e(coverHeight + "=====");
                        if (coverHeight != 0 && coverMeasurePending) {
                            coverMeasurePending = false;
                            initScrollListener();
                        }
                    }
                });
    }

    @Override
    protected PageLifecycle getPresenter() {

        // Hands this activity to the presenter as its view; initData later reads the presenter
        // back from mPresenter.
        return new ProgramCoursePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The cast works only while mPresenter is the object built by getPresenter.
        presenter = (ProgramCoursePresenter) mPresenter;

        // The dialog stays up until onSuccess or onFaild closes it.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));

        fragmentManager = getSupportFragmentManager();

        // Starts the data request; its result comes back through onSuccess or onFaild.
        presenter.onCourseVideoList();

    }

    @Override
    public void onFaild() {
        LoadingDialogUtils.closeLoadingDialog();
    }

    /**
     * 监听Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the next onSuccess reads the newest "status" extra
        // instead of the launch one.
        setIntent(intent);
    }

    @Override
    public void onSuccess(ResponseProgramCourseEntity responseProgramCourseEntity) {

        rlParent.setVisibility(View.VISIBLE);
        // These two ids are what the start-practice click needs; if either is missing, the click
        // shows a toast instead.
        courseCircleId = responseProgramCourseEntity.button_course_circle_id;
        courseUuid = responseProgramCourseEntity.button_course_uuid;
        bindSubject(responseProgramCourseEntity.private_subject);
        tvStartPractice.setText(responseProgramCourseEntity.button_text);
        Bundle pollBundle = new Bundle();
        Bundle listdata = new Bundle();
        pollBundle.putParcelable("poll_result", responseProgramCourseEntity.poll_result);
        // The cast requires private_courses to be an ArrayList at run time; any other List type
        // throws ClassCastException here.
        listdata.putParcelableArrayList("courses", (ArrayList<PrivateCourseEntity>) responseProgramCourseEntity.private_courses);

        // Each fragment is created only once and then reused, but its arguments are replaced on
        // every successful load.
        if (reportFragment == null)
            reportFragment = new TrainingReportFragment();
        if (programFragment == null)
            programFragment = new ProgramFragment();

        reportFragment.setArguments(pollBundle);
        programFragment.setArguments(listdata);
        // Only the fragment for the first tab is added here. The other one is added later by
        // switchContent the first time its tab is tapped. commitAllowingStateLoss lets the commit
        // go ahead even after the state has been saved.
        if (getIntent().getExtras().getString("status").equals("1")) {

            fragmentManager.beginTransaction().add(R.id.fl_program_frame, programFragment)
                    .commitAllowingStateLoss();
            //底部的切换显示
            showProgramTab();
            if (ivProgramHot.getVisibility() == View.VISIBLE) {
                ivProgramHot.setVisibility(View.GONE);
            }
        } else {
            fragmentManager.beginTransaction().add(R.id.fl_program_frame, reportFragment)
                    .commitAllowingStateLoss();
            showReportTab();
            ivProgramHot.setVisibility(View.VISIBLE);
        }

        LoadingDialogUtils.closeLoadingDialog();


    }

    /**
     * One shared handler serves the tabs, the toolbar buttons, the start button and the popup's
     * exit item, and picks the action by view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.iv_toolbar_back: //返回
                    finish();
                    break;

                case R.id.rl_comment_report: //课程报告
                    showReportTab();  //底部的切换显示
                    // The two fragments are null until onSuccess has run, and in that case
                    // switchContent closes the activity.
                    switchContent(programFragment, reportFragment);
                    break;

                case R.id.rl_train_plan: //训练计划
                    showProgramTab();   //底部的切换显示
                    switchContent(reportFragment, programFragment);
                    break;

                case R.id.iv_toolbar_right: //退出
                    showPopupMenu(v);
                    break;
                case R.id.tv_start_practice: //开始训练
                    if (courseCircleId != null && courseUuid != null) {
                        // Passes the mode value 2 along with the two ids kept by onSuccess.
                        VideoDetailActivity.startVideoDetailActivity(TrainingProgramActivity.this, 2, courseUuid, courseCircleId);
                    } else {
                        ToastUtil.showToast(getString(R.string.toast_startplan));
                    }

                    break;
                case R.id.tv_popup_exit: //退出 弹框
                    if (popupWindow != null) {
                        // The confirm dialog is shown first and the popup is dismissed after it.
                        showExitDialog();
                        popupWindow.dismiss();
                    }

                    break;


            }

        }
    };

    /**
     * If either fragment is null the activity finishes. Otherwise a single fade transaction hides
     * the source fragment, then adds the target to the frame on first use or shows it if it is
     * already added. Any exception is only logged, and the tab highlight that the caller already
     * changed is not reverted.
     */
    public void switchContent(Fragment fg_from, Fragment fg_to) {
        if (fg_from == null || fg_to == null) {
            finish();
        } else {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                if (fg_to != null && fg_from != null) {
                    if (!fg_to.isAdded()) {
                        transaction.hide(fg_from).add(R.id.fl_program_frame, fg_to).commitAllowingStateLoss();
                    } else {
                        transaction.hide(fg_from).show(fg_to).commitAllowingStateLoss();
                    }
                }
            } catch (Exception e) {
                LogUtils.e("TrainingProgramActivity  Exception :  isAdded");
            }
        }
    }


    /**
     * 训练计划
     */

    private void showProgramTab() {
        // Gives the left title the highlight color and the right title grey, and shows only the
        // right underline. showReportTab sets the exact opposite.
        tvSportTopRight.setTextColor(getResources().getColor(R.color.font777777));
        tvSportTopLeft.setTextColor(getResources().getColor(R.color.font0ECE7F));
        lineRight.setVisibility(View.VISIBLE);
        lineLeft.setVisibility(View.INVISIBLE);

    }


    /**
     * 退出
     */
    private void showExitDialog() {

        // The dialog cannot be cancelled, so only its buttons close it. Confirming calls
        // presenter.exitPlan, and cancelling has no listener, so it just dismisses the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("退出后,训练进度将无法恢复!");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                presenter.exitPlan();
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 课程报告
     */

    private void showReportTab() {
        tvSportTopRight.setTextColor(getResources().getColor(R.color.font0ECE7F));
        tvSportTopLeft.setTextColor(getResources().getColor(R.color.font777777));
        lineLeft.setVisibility(View.VISIBLE);
        lineRight.setVisibility(View.INVISIBLE);
    }


    /**
     * 菜单的展示  退出计划 弹框
     */
    private void showPopupMenu(View v) {
        // Each tap inflates and creates a new focusable popup and stores it in popupWindow. The
        // exit item shares clickListener with the rest of the screen.
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_menu_exit, null);
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView exit = (TextView) popView.findViewById(R.id.tv_popup_exit);
        exit.setOnClickListener(clickListener);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        ColorDrawable dw = new ColorDrawable(0x0000000000);
        popupWindow.setBackgroundDrawable(dw);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The content is measured with no constraints so its width is known before it is shown.
        // For example, a 300 px popup under a 120 px button gets an x offset of -300 + 120 = -180.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = popupWindow.getContentView().getMeasuredWidth();
        //弹框右边缘与按钮右边缘对齐
        popupWindow.showAsDropDown(v, -width + v.getWidth(), 0);

    }

    /**
     * The toolbar starts fully transparent. mutate gives this toolbar its own drawable state, so
     * changing the alpha does not touch other users of the same background.
     */
    private void initScrollListener() {
        coverHeight = (ivCover.getHeight());
        kkToolbar.getBackground().mutate().setAlpha(0);
        scrollView.setScrollViewListener(new ProgramScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                if (y < 0) return;
                float alphaPercent = 1;
                if (y != -1 && coverHeight != 0) {
                    // The alpha is the scroll offset as a fraction of the cover height, clamped to
                    // the range 0 to 255. For example, a cover of 800 px scrolled by 400 px gives
                    // 0.5, which becomes 127. A cover height of 0 leaves the fraction at 1, which
                    // gives 255.
                    alphaPercent = y * 1.0f / (coverHeight * 1.0f);
                }
                int alpha = (int) (255 * alphaPercent);
                if (alpha > 255) {
                    alpha = 255;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                if (!toolbarTransparent) {
                    // Alpha above 127 switches to the dark back icon and the title text; 127 or
                    // less switches to the light icon with an empty title. The 400 of 800 example
                    // above gives 127, so it stays on the light icon.
                    if (alpha > 127) {
                        ivBack.setImageResource(R.drawable.ic_back_b);
                        ivToolbarRight.setImageResource(R.drawable.selector_share);
                        tvTitle.setText("课程详情");
                    }else{
                        ivBack.setImageResource(R.drawable.ic_info_back);
                        ivToolbarRight.setImageResource(R.drawable.selector_share);
                        tvTitle.setText("");
                    }
                }

                // While the flag is still set, an alpha of 0 or 255 holds the background at 0 and
                // clears the flag, and any value in between is applied directly.
                if (toolbarTransparent && (alpha == 0 || alpha == 255)) {
                    kkToolbar.getBackground().mutate().setAlpha(0);
                    toolbarTransparent = false;
                } else {
                    kkToolbar.getBackground().mutate().setAlpha(alpha);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_program;
    }


    /**
     * Fills the header from the subject. Name, term and people are only set when non-null, so
     * otherwise the layout's own text stays.
     */
    private void bindSubject(PrivateSubjectEntity mPrivateSubjectEntity) {

        ImageLoader.loadFullWidthImage(this, mPrivateSubjectEntity.subject_pic, R.drawable.subject_ico, ivCover);

        String name = mPrivateSubjectEntity.name;
        if (name != null)
            tvName.setText(name);

        String train_term = mPrivateSubjectEntity.train_term;
        if (train_term != null)
            tvTrainTerm.setText(train_term);

        String people = mPrivateSubjectEntity.people;
        if (people != null)
            tvPeople.setText(StringUtils.ChangeColor(people, getString(R.string.prople), 1));

        ratingDifficulty.setStar(mPrivateSubjectEntity.difficulty_number);

        // Appending "" turns the value into a String before setText. An int passed straight to
        // setText would be read as a resource id.
        tvCalorie.setText(mPrivateSubjectEntity.calorie + "");
        tvCalorieText.setText(mPrivateSubjectEntity.calorie_text);

        tvDuration.setText(mPrivateSubjectEntity.duration + "");
        tvDurationText.setText(mPrivateSubjectEntity.duration_text);

    }

}
