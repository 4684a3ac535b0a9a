/*
 * Shows the outcome of a course appointment, with two text buttons and a '完成' action in the app
 * bar that closes the page. findViews attaches one shared clickListener to both buttons, and that
 * listener dispatches on the view id. initData shows an error toast and closes the page when no
 * intent is present.
 */
package com.kk.user.presentation.fight.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.fight.presenter.CourseOrderPresenter;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.widget.KKAppBar;

/**
 * 预约课程结果页面
 */
public class AppointCourseResults extends BaseTitleActivity {
    private Intent intent;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notes_class)
    TextView mTvNotesClass;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AppointCourseResults.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_course_result;
    }


    @Override
    protected void findViews() {
        super.findViews();
        mTvLeft.setOnClickListener(clickListener);
        mTvRight.setOnClickListener(clickListener);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseOrderPresenter();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // A plain TextView placed in the bar's right slot; tapping it finishes this page.
        TextView view = new TextView(this);
        view.setText("完成");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bar title is fixed to '正在加载', and the finish view is the only right-side view.
        KKAppBar.TitleViewConfig titleViewConfig = new KKAppBar.TitleViewConfig("正在加载");
        titleViewConfig.rightViews = new View[]{view};
        return titleViewConfig;

    }


    @Override
    protected void initData() {
        super.initData();
        // finish() does not return from initData, so any code placed after this check would still
        // run.
        if (getIntent() == null) {
            ToastUtil.showToast(getString(R.string.error_state_return));
            finish();
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        int code = message.code;
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_left:
                    // Each tap starts a new MyCourseActivity, and this page stays in the back
                    // stack beneath it.
                    intent = new Intent(AppointCourseResults.this, MyCourseActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_right:

                    break;
            }
        }
    };
}
