/*
 * Shows a trial course detail page made of images and a buy button priced from the course list.
 * initData reads subject_show_id from the intent (0 if absent) and asks the presenter for both the
 * experience detail and the course list. The presenter answers through the ActiveDetailView
 * callbacks, which append images, reveal the pay area and label the button. Tapping the button
 * opens CourseBuyDetailActivity for the same id, the class-tab image opens KKIntelligentCourse,
 * and event types 8, 37 and 55 close the page.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeEntity;
import com.kk.user.presentation.course.offline.presenter.ExperienceDetailPresenter;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.List;

public class ExperienceDetailActivity extends BaseTitleActivity implements ActiveDetailView {

    @BindView(R.id.ll_active_detail)
    LinearLayout llActiveDetail;

    @BindView(R.id.tv_attend)
    TextView tvAttend;

    @BindView(R.id.rl_pay_parent)
    RelativeLayout rlParent;
    @BindView(R.id.kk_video_classTab_iv)
     ImageView mClassTabIv;

    /**
     * Read from the intent in initData; it drives both presenter requests and is passed on to the
     * purchase page.
     */
    private int subjectShowId;

    private ExperienceDetailPresenter experiencePresenter;

    /**
     * Launches without subject_show_id, so initData falls back to 0.
     */
    public static void startActiveDetailActivity(Context context, String title) {
        startActiveDetailActivity(context, false, title);
    }

    /**
     * The flag only adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an
     * activity.
     */
    public static void startActiveDetailActivity(Context context, boolean isClearTop, String title) {
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        if (isClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startActiveDetailActivity(Context context, boolean isClean, String title, int subjectShowId) {
        Intent intent = new Intent(context, ExperienceDetailActivity.class);
        if (isClean) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        intent.putExtra("subject_show_id", subjectShowId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_course_offline_active_detail;
    }

    @Override
    protected com.kk.user.base.PageLifecycle getPresenter() {
        return new ExperienceDetailPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        subjectShowId = getIntent().getIntExtra("subject_show_id", 0);
        // The cast succeeds only if mPresenter holds an ExperienceDetailPresenter.
        experiencePresenter = (ExperienceDetailPresenter) mPresenter;
        experiencePresenter.getExperienceDetail(String.valueOf(subjectShowId));
        // Only the third argument is filled, with the id as a string; the result comes back
        // through setCourseList.
        experiencePresenter.getCourseDetail("","0",""+subjectShowId,"","","");
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The button first shows its layout text; setCourseList later replaces it with the trial
        // price.
        tvAttend.setOnClickListener(attendClickListener);
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Event types 8, 37 and 55 finish this page; other types get only the base handling.
        switch (eventMessage.type) {
            case 8:
            case 37:
            case 55:
                ExperienceDetailActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Default toolbar title; setTitle can replace it with the title the presenter supplies.
        String title = "乐享健身";
        return this.buildDefaultConfig(title);
    }

    @Override
    public void querySubjectSuccess() {
    }

    @Override
    public void getActiveDetailSuccess() {
        // Closes the dialog opened by showLoadingView and reveals the pay area.
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void getActiveDetailFailed(String err) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(err);
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setToolbarTitle(title);
    }

    @Override
    public void setBanner(List<JumpEntity> list) {
    }

    @Override
    public void setImageList(List<String> list) {
        // Appends one full-width ImageView per non-null URL, in list order, and skips null
        // entries; a second call adds more images rather than replacing them.
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() && list.get(i) != null) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                llActiveDetail.addView(imageView);
                ImageLoader.loadFullWidthImage(this, list.get(i), R.drawable.default_banner, imageView);
            }
        }
    }

    @Override
    public void showLoadingView(String msg) {
        LoadingDialogUtils.showLoadingDialog(this, msg);
    }

    @Override
    public void setGymList(List<GymsEntity> list) {
    }

    @Override
    public void setBuyCode(SubjectCodeEntity code) {
    }

    @Override
    public void setBottomImages(List<String> list) {
    }

    @Override
    public void setOtherCourse(List<PricesEntity> list) {
    }

    @Override
    public void setCourseList(List<PricesEntity> list) {
        // Labels the button from the first entry with is_trial set, using its discount text and
        // price, then stops; with no trial entry the button keeps its current text.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).is_trial) {
                    PricesEntity courseEntity = list.get(i);
                    tvAttend.setText("立即购买: " + list.get(i).discount_str + " ¥" + list.get(i).price);
                    return;
                }
            }
        }
    }

    @Override
    public void setCity(String city) {

    }

    @Override
    public void setCityList(List<String> list) {

    }

    private KKClickListener attendClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            // The switch handles only the attend button, the one view this listener is attached
            // to.
            switch (v.getId()) {
                case R.id.tv_attend:
                    CourseBuyDetailActivity.startActivity(ExperienceDetailActivity.this, "", subjectShowId);
                    break;
            }
        }
    };

    @OnClick(R.id.kk_video_classTab_iv)
    public void onViewClicked() {
        startActivity(new Intent(ExperienceDetailActivity.this, KKIntelligentCourse.class));
    }
}
