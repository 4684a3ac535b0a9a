/*
 * Shows the details of one live course, identified by a uuid passed in the launching intent. The
 * course is fetched through the presenter on every resume. A success fills the header, the detail
 * rows, the attention notes, the coach list and the live-state badge; a failure is retried once,
 * then swaps the content for an error view whose refresh button repeats the request. A
 * global-layout listener waits until the header has a measured height, then installs a scroll
 * listener that uses that height to fade the toolbar background and swap its icons and title. The
 * details popup is filled from the last loaded data and is closed by any touch on the scroll view.
 */
package com.kk.user.presentation.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.live.listener.LiveCourseDetailListener;
import com.kk.user.live.presenter.LiveCourseDetailPresenter;
import com.kk.user.entity.live.LiveCoachEntity;
import com.kk.user.entity.live.LiveCourseDetailDataEntity;
import com.kk.user.entity.live.LiveCourseDetailResponseEntity;
import com.kk.user.presentation.live.widget.LookDetailPopView;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ImageFrameCustomView;
import com.kk.user.widget.ItemTrainer;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.MyDistanceScrollView;
import com.kk.user.widget.imageframe.ImageFrameHandler;

import java.util.List;

public class LiveCourseDetailActivity extends BaseActivity implements LiveCourseDetailListener, ItemTrainer.CoachClickListener {

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.mScrollView)
    MyDistanceScrollView mScrollView;
    @BindView(R.id.kk_toolbar)
    KKAppBar kkToolbar;
    @BindView(R.id.rl_header_parent)
    RelativeLayout mRlHeaderParent;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.layout_look_detail)
    LinearLayout layoutLookDetail;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.mTvRefresh)
    TextView mTvRefresh;
    @BindView(R.id.mLlNetError)
    LinearLayout mLlNetError;
    @BindView(R.id.iv_top_pic)
    ImageView ivTopPic;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_key_word)
    TextView tvCourseKeyWord;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_strong)
    TextView tvStrong;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    @BindView(R.id.tv_train_part)
    TextView tvTrainPart;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.tv_look_instructions)
    TextView tvLookInstructions;
    @BindView(R.id.tv_go_watch)
    TextView tvGoWatch;
    @BindView(R.id.iv_state_anim)
    ImageFrameCustomView ivStateAnim;
    @BindView(R.id.mLayoutTrainer)
    LinearLayout mLayoutTrainer;
    @BindView(R.id.lookDetail)
    LookDetailPopView lookDetail;
    @BindView(R.id.layout_live_state)
    LinearLayout layoutLiveState;
    @BindView(R.id.mLayoutTrainerParent)
    LinearLayout mLayoutTrainerParent;
    private int headerHeight; //measured height of the header area
    private boolean toolbarTransparent = true;//toolbar is still in its initial transparent state
    private boolean needsHeaderInit = true;//scroll fading not set up yet
    private ImageView backButton;//toolbar back button
    private TextView toolbarTitle;//toolbar title
    private ImageView toolbarIcon;//toolbar menu icon
    private String courseUuid = null;
    private LiveCourseDetailDataEntity detailData;
    private int retryCount = 1;//one silent retry before the error view is shown
    private String courseName = "";

    @Override
    protected PageLifecycle getPresenter() {
        // The base class takes its presenter from this hook; getIndex and supportCoach later cast
        // mPresenter back to LiveCourseDetailPresenter, so the two types must stay in step.
        return new LiveCourseDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131492972;
    }

    @Override
    protected void initData() {
        super.initData();
        // The "intent_uuid" key must match the one written by startActivity below; a missing or
        // empty uuid shows a toast and finishes the screen.
        courseUuid = getIntent().getStringExtra("intent_uuid");
        if (TextUtils.isEmpty(courseUuid)) {
            ToastUtil.showToast(getString(2131820861));
            finish();
        }
    }

    /**
     * Static entry point that builds the intent; it is the only shown place that writes the uuid
     * extra.
     */
    public static void startActivity(Activity activity, String uuid) {
        Intent intent = new Intent(activity, LiveCourseDetailActivity.class);
        intent.putExtra("intent_uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    protected void findViews() {
        // These toolbar children are looked up inside the app bar, not the activity layout;
        // initToolbarScroll swaps their images and text.
        backButton = kkToolbar.findViewById(R.id.back);
        toolbarTitle = kkToolbar.findViewById(R.id.title);
        toolbarIcon = kkToolbar.findViewById(R.id.menu);
        layoutLookDetail.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // A second tap while the popup is open does nothing. Otherwise the popup is filled
                // from detailData at tap time, so it shows the most recent response.
                if (lookDetail.getShow()) {
                    return;
                }
                lookDetail.setDatas(detailData);
                lookDetail.show();
            }
        });//show the course details popup
        backButton.setOnClickListener(view -> finish());
        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Refresh simply repeats the request; by the time this button is visible,
                // retryCount is already 0, so another failure goes straight back to the error
                // view.
                getIndex();
            }
        });
        // This listener stays registered and runs on every layout pass, updating headerHeight each
        // time; needsHeaderInit makes sure initToolbarScroll runs only once, on the first pass
        // that reports a nonzero height.
        mRlHeaderParent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            headerHeight = mRlHeaderParent.getHeight();
            if (headerHeight != 0 && needsHeaderInit) {//0 means the header has not been measured yet
                needsHeaderInit = false;
                initToolbarScroll();
            }
        });
        tvGoWatch.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // updateLiveState makes this button non-clickable in states 0 and 2, so only a
                // course in state 1 reaches this launch.
                LiveActivity.startActivity(LiveCourseDetailActivity.this,courseUuid);

            }
        });

        // A touch-down while the popup is open closes it. Returning false in every case leaves the
        // event to the scroll view, so the same gesture can still scroll.
        mScrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (lookDetail.getShow()) {
                    lookDetail.hide();
                    return false;
                }
            }
            return false;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load runs on every resume, coming back from the live screen refreshes the
        // state badge and the coach list.
        getIndex();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getIndex() {
        // The dialog opened here is closed on success or in the final failure branch; the silent
        // retry calls this method again and opens it again.
        LoadingDialogUtils.showLoadingDialog(this, getString(2131820985));
        Log.e(TAG, "getIndex: ");
        ((LiveCourseDetailPresenter) mPresenter).getLiveCourseDetail(courseUuid);

    }

    @Override
    public void getLiveCourseDetailSuccess(LiveCourseDetailResponseEntity entity) {
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);
        // detailData is kept for the popup tap handler and for updateLiveState, which reads the
        // button title from it.
        detailData = entity.data;

        tvCourseName.setText(detailData.name);
        courseName = detailData.name;
        tvCourseKeyWord.setText(detailData.keyword);
        tvStartTime.setText(detailData.startTimeStr);
        tvStrong.setText(detailData.level);
        tvConsume.setText(detailData.consumeKcal);
        tvPurpose.setText(detailData.purpose);
        tvTrainPart.setText(detailData.part);
        tvEquipment.setText(detailData.equipment);
        CommonUtils.setDataToTextAndPointDeleteFirst(tvLookInstructions, detailData.qualifications);
        ImageLoader.loadNormalImage(this, detailData.coverUrl, -1, ivTopPic);
        int i;
        // Each attention list is joined with a newline between items and none at the end, so
        // ["a","b","c"] becomes "a\nb\nc". A null or empty list leaves the view's earlier text in
        // place, so text from a previous load can remain.
        if (detailData.attentionClassBefore != null && !detailData.attentionClassBefore.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (i = 0; i < detailData.attentionClassBefore.size(); i++) {
                stringBuffer.append(detailData.attentionClassBefore.get(i));
                if (i != detailData.attentionClassBefore.size() - 1) {
                    stringBuffer.append("\n");
                }
            }
            tvBefore.setText(stringBuffer);
        }

        if (detailData.attentionClassIn != null && !detailData.attentionClassIn.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();

            for (i = 0; i < detailData.attentionClassIn.size(); i++) {
                stringBuffer.append(detailData.attentionClassIn.get(i));
                if (i != detailData.attentionClassIn.size() - 1) {
                    stringBuffer.append("\n");
                }
            }
            tvIn.setText(stringBuffer);
        }


        if (detailData.attentionClassAfter != null && !detailData.attentionClassAfter.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (i = 0; i < detailData.attentionClassAfter.size(); i++) {
                stringBuffer.append(detailData.attentionClassAfter.get(i));
                if (i != detailData.attentionClassAfter.size() - 1) {
                    stringBuffer.append("\n");
                }
            }
            tvAfter.setText(stringBuffer);
        }

        showCoaches(detailData.coachAOList);
        // runOnUiThread runs the block at once when it is already called on the UI thread, and
        // posts it otherwise.
        runOnUiThread(() -> {
            Log.e(TAG, "run: " + Thread.currentThread().getName());
            lookDetail.setDatas(detailData);
        });

        // States other than 0, 1 and 2 leave the button and the badge as they were.
        updateLiveState(detailData.state);
    }

    private void updateLiveState(Integer state) {
        // States 0 and 2 get the same grey styling and differ only in the badge label; only state
        // 1 makes the watch button clickable and shows and starts the frame animation.
        switch (state) {
            case 0:
                tvGoWatch.setText(detailData.liveBtnTitle);
                tvGoWatch.setTextColor(ContextCompat.getColor(this, 2131099842));
                tvGoWatch.setBackgroundResource(2131230958);
                tvGoWatch.setClickable(false);
                layoutLiveState.setBackgroundResource(2131230960);
                ivStateAnim.setVisibility(View.GONE);
                tvLiveState.setTextColor(ContextCompat.getColor(this, 2131099823));
                tvLiveState.setText("\u672a\u5f00\u59cb");
                break;
            case 1:

                tvGoWatch.setText(detailData.liveBtnTitle);

                tvGoWatch.setTextColor(ContextCompat.getColor(this, 2131100050));
                tvGoWatch.setBackgroundResource(2131231023);
                tvGoWatch.setClickable(true);
                layoutLiveState.setBackgroundResource(2131231009);
                ivStateAnim.setVisibility(View.VISIBLE);
                tvLiveState.setTextColor(ContextCompat.getColor(this, 2131100050));
                tvLiveState.setText("\u76f4\u64ad\u4e2d");
                // This plays the drawables live_state1 to live_state4 at 4 frames per second,
                // looping; each resume in state 1 starts the animation again.
                playStateAnim(ivStateAnim, 4, "live_state", 4, true);
                break;
            case 2:
                tvGoWatch.setText(detailData.liveBtnTitle);
                tvGoWatch.setTextColor(ContextCompat.getColor(this, 2131099842));
                tvGoWatch.setBackgroundResource(2131230958);
                tvGoWatch.setClickable(false);
                layoutLiveState.setBackgroundResource(2131230960);
                ivStateAnim.setVisibility(View.GONE);
                tvLiveState.setTextColor(ContextCompat.getColor(this, 2131099823));
                tvLiveState.setText("\u5df2\u7ed3\u675f");
                break;
        }
    }

    private void playStateAnim(ImageFrameCustomView imageFrameCustomView, int numbers, String name, int fps, boolean isLoop) {
        int[] imageResId = new int[numbers];
        Resources resources = getResources();
        String packegeName = getPackageName();

        // frames are drawables named name1..nameN
        for (int i = 0; i < imageResId.length; i++) {
            String resName = name + (i + 1);
            Log.i("TAG","resName="+resName);
            imageResId[i] = resources.getIdentifier(resName, "drawable", packegeName);
            Log.e("TAG","imageResId="+imageResId[i]);
        }

        // The frame ids go to the view's frame handler, with the LRU cache turned off.
        imageFrameCustomView.startImageFrame(new ImageFrameHandler.ImageFrameBuilder(getResources(), imageResId)
                .setFps(fps)
                .setLoop(isLoop)
                .openLruCache(false)
                .build());
    }

    private void showCoaches(List<LiveCoachEntity> coachAOList) {
        // Old rows are removed first so repeated loads do not stack coaches; with no coaches the
        // whole section, title included, is hidden.
        mLayoutTrainer.removeAllViews();
        if (coachAOList == null || coachAOList.size() == 0) {
            mLayoutTrainerParent.setVisibility(View.GONE);
            return;
        }
        mLayoutTrainerParent.setVisibility(View.VISIBLE);
        for (int i = 0; i < coachAOList.size(); i++) {
            ItemTrainer coachCourseView = new ItemTrainer(this);
            coachCourseView.setData(coachAOList.get(i));
            // Each row reports clicks back to this activity through supportCoach.
            coachCourseView.setClickListener(this);
            if (i == coachAOList.size() - 1) {
                //no divider under the last item
                coachCourseView.setLineVisible(false);
            }
            mLayoutTrainer.addView(coachCourseView);
        }
    }


    @Override
    public void getLiveCourseDetailFail(String errorMsg) {
        // Only the first failure in the activity's life is retried silently. retryCount goes from
        // 1 to 0 and is never set back, so later failures, including those after a refresh tap,
        // show the error view at once.
        if (retryCount == 1) {
            retryCount--;
            getIndex();
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();

        // A finishing activity keeps its views unchanged; the dialog is still closed above.
        if (isFinishing()) {
            return;
        }

        rlParent.setVisibility(View.GONE);
        mLlNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void supportCoach(Long coachId) {
        ((LiveCourseDetailPresenter) mPresenter).supportCocach(coachId + "");
    }


    private void initToolbarScroll() {
        // The top padding equals the status bar height, which pushes the toolbar content below the
        // status bar. mutate() gives this view its own drawable state, so the alpha change does
        // not reach other users of the same background.
        kkToolbar.setPadding(0, CommonUtils.getStatusBarHeight(this), 0, 0);
        //fade the toolbar background in as the content scrolls
        kkToolbar.getBackground().mutate().setAlpha(0);
        mScrollView.setOnScrollListener(scrollY -> {

            // A negative scroll offset, such as from overscroll, is treated as 0.
            scrollY = scrollY < 0 ? 0 : scrollY;
            // Example: with headerHeight 400, scrollY 100 gives 0.25 and alpha 63; scrollY 300
            // gives 0.75 and alpha 191; scrollY 500 gives 1.25 and alpha 318, which is capped to
            // 255.
            float alphaPercent = headerHeight != 0 ? 1.0f * scrollY / (1.0f * headerHeight) : 1;//avoid dividing by an unmeasured height
            int ALPHA = (int) (alphaPercent * 0xff);
            if (ALPHA > 0xff) ALPHA = 0xff;
            // 0xff / 2 is 127 in integer division. Above it, one set of icons and the course name
            // is shown; at 127 or below, the other back icon and an empty title.
            if (ALPHA > 0xff / 2) {
                if (!toolbarTransparent) {
                    backButton.setImageResource(2131231315);
                    toolbarIcon.setImageResource(2131231705);
                    toolbarTitle.setText(courseName);
                }

            } else {
                if (!toolbarTransparent) {
                    backButton.setImageResource(2131231323);
                    toolbarIcon.setImageResource(2131231705);
                    toolbarTitle.setText("");
                }
            }
            // The icon and title swaps above wait until one event lands exactly on 0 or 255. That
            // event applies its alpha to the background and clears the flag. Until then,
            // intermediate values only change the alpha.
            if (toolbarTransparent && (ALPHA == 0 || ALPHA == 255)) {
                kkToolbar.getBackground().mutate().setAlpha(ALPHA);
                toolbarTransparent = false;
            } else {
                kkToolbar.getBackground().mutate().setAlpha(ALPHA);
            }
        });
    }

}
