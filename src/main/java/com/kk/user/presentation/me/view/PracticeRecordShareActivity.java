/*
 * Shows a sport-data summary from a UserSportDataEntity, captures the summary layout as an image
 * and offers it for sharing. initData fills the text views and posts a ShotTask 500 ms later. The
 * task saves a snapshot of mLlRoot to a file in the app's files directory, reveals the title-bar
 * share button and opens the share popup. Later taps on the button reopen the popup with the same
 * bitmap, and onDestroy cancels a pending task and recycles the bitmap.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.ImageUtil;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.entity.appindexv7.UserSportDataEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

import java.io.File;
import java.lang.ref.WeakReference;

public class PracticeRecordShareActivity extends BaseTitleActivity {
    @BindView(R.id.mTvHoldTime)
    TextView mTvHoldTime;
    @BindView(R.id.mTvTopTitle)
    TextView mTvTopTitle;
    @BindView(R.id.mTvCompleteLabel)
    TextView mTvCompleteLabel;
    @BindView(R.id.mTvComplete)
    TextView mTvComplete;
    @BindView(R.id.mTvTotalLabel)
    TextView mTvTotalLabel;
    @BindView(R.id.mTvTotal)
    TextView mTvTotal;
    @BindView(R.id.mTvCalLabel)
    TextView mTvCalLabel;
    @BindView(R.id.mTvCal)
    TextView mTvCal;
    @BindView(R.id.mLlRoot)
    LinearLayout mLlRoot;

    /**
     * Set only by ShotTask, and null until a snapshot succeeds.
     */
    private Bitmap shotBitmap;
    /**
     * Stays null until ShotTask opens the first popup, so the share button does nothing before
     * then.
     */
    private PopupWindow sharePopup;
    private String shotPath;
    private ShotTask shotTask;
    private ImageView shareButton;

    /**
     * Created on the thread that builds the activity, the main thread, so the posted task runs
     * there and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * The entity travels as a Parcelable under "bean", the key initData reads back.
     */
    public static void startPracticeRecordShareActivity(Context context,UserSportDataEntity bean) {
        Intent intent = new Intent(context, PracticeRecordShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131493014;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        shareButton = new ImageView(this);
        shareButton.setImageResource(2131231665);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens only a popup that exists and is closed. The new popup replaces the
                // stored one, so the next click checks the current popup.
                if (sharePopup != null && !sharePopup.isShowing()) {
                    sharePopup = CommonUtils.gotoShareBitmap(PracticeRecordShareActivity.this, mLlRoot, shotBitmap);
                }
            }
        });
        shareButton.setClickable(true);
        // Kept invisible until ShotTask has a bitmap to share.
        shareButton.setVisibility(View.INVISIBLE);
        return new KKAppBar.TitleViewConfig(getString(2131821136)).setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(new View[]{shareButton});
    }

    @Override
    protected void initData() {
        super.initData();
        shotTask = new ShotTask(PracticeRecordShareActivity.this);
        UserSportDataEntity sportDataEntity = getIntent().getParcelableExtra("bean");
        if (sportDataEntity != null){
            // The millisecond timestamp gives each opening of the screen its own file name ending
            // in _shot.png.
            shotPath = getFilesDir() + File.separator
                    + System.currentTimeMillis() + "_shot.png";
            showSportData(sportDataEntity);
            // The delay gives the views filled just above time to be laid out and drawn before
            // they are captured.
            handler.postDelayed(shotTask,500);
        }else {
            ToastUtil.showToast(2131820863);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a snapshot from running after the activity is destroyed.
        // recycle frees the bitmap's pixel memory, so the bitmap must not be drawn afterwards.
        handler.removeCallbacks(shotTask);
        if (shotBitmap != null){
            shotBitmap.recycle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoadingDialogUtils.closeLoadingDialog();
    }

    private void showSportData(UserSportDataEntity mSportDataEntity) {
        if (mSportDataEntity != null){
            String sport_title = mSportDataEntity.getSportTitle();
            mTvTopTitle.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(sport_title)) {
                mTvTopTitle.setText(sport_title);
            }else {
                mTvTopTitle.setText(getString(2131821556));
            }
            //holdTime
            String holdTime = mSportDataEntity.getTotalMinutesStr();
            if (!TextUtils.isEmpty(holdTime)) {
                // The fourth argument is 2.5f for a real duration and 2f for the fallback text;
                // the count, day and calorie values below all use 2.2f.
                StringUtils.formatString(mTvHoldTime, holdTime, "#FFFFFF",2.5f, 0);
            }else {
                holdTime = getString(2131821554);
                StringUtils.formatString(mTvHoldTime, holdTime, "#FFFFFF",2f, 0);
            }

            //complete
            String complete = mSportDataEntity.getTotalCountStr();
            if (!TextUtils.isEmpty(complete)) {
                // Each figure string is split after its first two characters: those two become the
                // label, and the trimmed rest becomes the value. Each string, fallbacks included,
                // therefore needs at least two characters.
                mTvCompleteLabel.setText(complete.substring(0, 2).trim());
                StringUtils.formatString(mTvComplete,complete.substring(2, complete.length()).trim(), "#FFFFFF",2.2f, 0);
            }else {
                complete = getString(2131821552);
                mTvCompleteLabel.setText(complete.substring(0, 2).trim());
                StringUtils.formatString(mTvComplete,complete.substring(2, complete.length()).trim(), "#FFFFFF",2.2f, 0);
            }

            //totalDay
            String totalDay = mSportDataEntity.getTotalDayStr();
            if (!TextUtils.isEmpty(totalDay)) {
                mTvTotalLabel.setText(totalDay.substring(0, 2).trim());
                StringUtils.formatString(mTvTotal,totalDay.substring(2, totalDay.length()).trim(), "#FFFFFF",2.2f, 0);
            }else {
                totalDay = getString(2131821552);
                mTvTotalLabel.setText(totalDay.substring(0, 2).trim());
                StringUtils.formatString(mTvTotal,totalDay.substring(2, totalDay.length()).trim(), "#FFFFFF",2.2f, 0);
            }

            //calorie
            String calorie = mSportDataEntity.getCalorieStr();
            if (!TextUtils.isEmpty(calorie)) {
                mTvCalLabel.setText(calorie.substring(0, 2).trim());
                StringUtils.formatString(mTvCal,calorie.substring(2, calorie.length()).trim(), "#FFFFFF",2.2f, 0);
            }else {
                calorie = getString(2131821551);
                mTvCalLabel.setText(calorie.substring(0, 2).trim());
                StringUtils.formatString(mTvCal,calorie.substring(2, calorie.length()).trim(), "#FFFFFF",2.2f, 0);
            }
        }else {
            ToastUtil.showToast(2131820863);
        }
    }

    /**
     * Holds the activity weakly so the pending delayed task does not keep a finished activity in
     * memory. If the activity has already been collected, the task does nothing.
     */
    private static class ShotTask implements Runnable {
        private final WeakReference<PracticeRecordShareActivity> weakActivity;
        public ShotTask(PracticeRecordShareActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PracticeRecordShareActivity activity = weakActivity.get();
            if (activity != null) {
                // getViewShot receives shotPath and returns the bitmap. On a null result the share
                // button stays hidden and no popup opens. The task uses shareButton, so the title
                // bar must already be built.
                activity.shotBitmap = ImageUtil.getViewShot(activity.mLlRoot, activity.shotPath);
                if (activity.shotBitmap != null) {
                    activity.shareButton.setVisibility(View.VISIBLE);
                    activity.sharePopup = CommonUtils.gotoShareBitmap(activity, activity.mLlRoot, activity.shotBitmap);
                }
            }
        }
    }
}
