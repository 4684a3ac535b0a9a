/*
 * Launch screen that waits on a silent login and then routes to the guide, guide login, main page
 * or personal info, with an optional timed ad in between. initViews asks SplashPresenter for app
 * resources and a silent login. The presenter answers through a SplashView callback that records
 * the target in mPendingTarget, requests the splash ad and schedules that target 3 seconds later
 * on SplashHandler. If an ad arrives with its switch on, the scheduled jump is replaced by a
 * per-second countdown from showSec that ends on the same target, and the skip text jumps there at
 * once. While the stored agreement flag is false, a privacy dialog comes first, and its
 * AgreementListener answer either starts the timer or closes the page.
 */
package com.kk.user.presentation.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.SpUtil;
import com.kk.user.R;
import com.kk.user.base.BasePushActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.core.service.PushService;
import com.kk.user.event.LoginSession;
import com.kk.user.config.Constants;
import com.kk.user.presentation.common.guide.GuideActivity;
import com.kk.user.presentation.common.guide.GuideLoginActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.model.ResponseSplashResEntity;
import com.kk.user.presentation.login.model.SplashResEntity;
import com.kk.user.presentation.login.presenter.SplashPresenter;
import com.kk.user.presentation.personal.view.PersonInfoActivity;
import com.kk.user.utils.ImageUtils;
import com.kk.user.widget.PrivacyPolicyDialog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

/**
 * 开屏页
 */
public class SplashActivity extends BasePushActivity implements SplashView, View.OnClickListener, AgreementListener {

  @BindView(R.id.iv_splash)
  ImageView mIvSplash;
  @BindView(R.id.tv_time_remain)
  TextView mTvTimeRemain;

  /**
   * Cleared and set to null in onDestroy.
   */
  private SplashHandler mHandler = new SplashHandler(this);

  /**
   * Message code of the next screen, one of the SplashHandler constants, plus its argument; 0
   * means no target yet, and the skip and countdown paths then send nothing.
   */
  private int mPendingTarget;
  private int mPendingArg;
  private SplashPresenter mSplashPresenter;
  private PrivacyPolicyDialog mGuideDialog;
  private SplashResEntity mSplashRes;
  private int mRemainSeconds;// 闪屏页剩余秒数
  private boolean mAdShown;
  private String mPushBody;// 推送消息的内容

  private KKClickListener mSkipClickListener = new KKClickListener() {
    @Override
    protected void onKKClick(View v) {
      if (v.getId() == R.id.tv_time_remain) {
        // Drops the scheduled jump or countdown and sends the target at once, with the same arg1
        // as the timed path.
        if (mPendingTarget != 0) {
          mHandler.removeCallbacksAndMessages(null);
          Message skipMsg = new Message();
          skipMsg.what = mPendingTarget;
          skipMsg.arg1 = mPendingArg;
          mHandler.sendMessage(skipMsg);
        }
      }
    }
  };

  //开始闪屏页的计时
  private void startSplashTimer() {
    // The pending target is the guide message, so skip and the ad countdown also lead to the
    // guide.
    mPendingTarget = SplashHandler.MSG_GOTO_GUIDE;
    mSplashPresenter.getSplashRes();
    mHandler.sendEmptyMessageDelayed(mPendingTarget, 3000);
  }

  @Override
  public void clickAgree() {
    startSplashTimer();
  }

  @Override
  public void clickRefuse() {
    finish();
  }

  @Override
  public void getSplashResSuccess(ResponseSplashResEntity responseSplashResEntity, final String filePath) {
    mSplashRes = responseSplashResEntity.res;
    // With the switch off, the 3-second jump already scheduled by the routing callback stays in
    // place.
    if (!mSplashRes.adSwitch) {
      return;
    }
    // runOnUiThread posts the view work to the main thread; any failure inside is only logged, and
    // if it happens before the timer swap, the original jump still runs.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          // The file's type decides whether Glide loads it as an animated GIF or a still image.
          if ("gif".equals(ImageUtils.getPicType(new FileInputStream(new File(filePath))))) {
            Glide.with(SplashActivity.this)
                .load(filePath)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存原始数据
                .into(mIvSplash);
          } else {
            Glide.with(SplashActivity.this)
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvSplash);
          }

          mTvTimeRemain.setVisibility(View.VISIBLE);
          mRemainSeconds = mSplashRes.showSec;
          mAdShown = true;
          // Replaces the pending 3-second jump with the ad countdown, which ends by sending the
          // same pending target.
          mHandler.removeCallbacksAndMessages(null);
          mHandler.sendEmptyMessage(SplashHandler.AD_TIMER_UPDATE);
        } catch (Exception e) {
          LogUtils.e("getSplashResSuccess" + e.getMessage());
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_splash:
        // A tap on the ad only acts when the ad carries a link: logged-in users go to the main
        // page and others to guide login, each with the ad's type and link.
        if (LoginSession.getInstance().isLogin()) {
          if (mSplashRes != null && !TextUtils.isEmpty(mSplashRes.href)) {
            mHandler.removeCallbacksAndMessages(null);
            MainActivity.startMainActivity(this, mSplashRes.type, mSplashRes.href);
            finish();
          }
        } else {
          if (mSplashRes != null && !TextUtils.isEmpty(mSplashRes.href)) {
            mHandler.removeCallbacksAndMessages(null);
            GuideLoginActivity.startGuideLoginActivity(this, mSplashRes.type, mSplashRes.href);
            finish();
          }
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Set to null after clearing so no later message can be queued through it.
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }

    super.onDestroy();
  }

  @Override
  public void onGotoBaseInfo(int nextGoto) {
    LogUtils.e("PushService--------");
    startService(new Intent(SplashActivity.this, PushService.class));
    // 3 equals MSG_BASE_INFO_PAGE, so skip and the ad countdown open personal info with nextGoto
    // as arg1.
    mPendingTarget = 3;
    mPendingArg = nextGoto;
    Message msg = mHandler.obtainMessage(SplashHandler.MSG_BASE_INFO_PAGE);
    msg.arg1 = mPendingArg;
    mSplashPresenter.getSplashRes();
    mHandler.sendMessageDelayed(msg, 3000);
  }

  @Override
  public void onGotoGuide() {
    // Until the stored agreement flag is true, the privacy dialog must be answered before the
    // timer starts; clickAgree starts it and clickRefuse closes the page.
    if (!(Boolean) SpUtil.get(Constants.agreementShowTag, false)) {
      mGuideDialog = new PrivacyPolicyDialog(SplashActivity.this);
      mGuideDialog.setClickListener(SplashActivity.this);
      mGuideDialog.show();
    } else {
      startSplashTimer();
    }
  }

  @Override
  public void onGotoGuideLogin() {
    mPendingTarget = SplashHandler.MSG_GOTO_GUIDE_LOGIN;
    mSplashPresenter.getSplashRes();
    mHandler.sendEmptyMessageDelayed(SplashHandler.MSG_GOTO_GUIDE_LOGIN, 3000);
  }

  @Override
  public void onGotoMainPage() {
    LogUtils.e("PushService");
    startService(new Intent(SplashActivity.this, PushService.class));
    mPendingTarget = SplashHandler.MSG_GOTO_MAIN;
    mSplashPresenter.getSplashRes();
    mHandler.sendEmptyMessageDelayed(SplashHandler.MSG_GOTO_MAIN, 3000);
  }

  @Override
  public void onLoginFailed() {
    // A failed silent login drops the stored user and goes straight to guide login, with no splash
    // delay.
    LoginSession.getInstance().clearLoginUser();
    GuideLoginActivity.startGuideLoginActivity(SplashActivity.this);
    finish();
  }

  @Override
  public void onMessage(Intent intent) {
    super.onMessage(intent);
    if (intent != null) {
      mPushBody = intent.getStringExtra("body");
    }
    Log.e(simpleClassName, "hehe_onMessage: " + mPushBody);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that onResume reads the newest one.
    setIntent(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    //获取Intent中的Uri数据
    if (getIntent() != null && getIntent().getData() != null) {
      Log.e(simpleClassName, "onResume: " + getIntent().getData().toString());
    }
    // Logs every extra by key and value.
    Bundle bundle = getIntent().getExtras();
    //获取Intent中的所有参数
    if (bundle != null) {
      for (String key : bundle.keySet()) {
        Log.e(simpleClassName, "onResume--key: " + key);
        Object value = bundle.get(key);
        Log.e(simpleClassName, "onResume--value: " + value);
      }
    }
  }

  private void updateSkipText() {
    // Shows the seconds left, followed by the skip label.
    mTvTimeRemain.setText(mRemainSeconds + "  跳过");
  }

  @Override
  protected PageLifecycle createPage() {
    return new SplashPresenter(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void initViews() {
    super.initViews();
    mTvTimeRemain.setOnClickListener(mSkipClickListener);
    // page comes from createPage, so the cast holds; the silent login result decides which routing
    // callback runs.
    mSplashPresenter = (SplashPresenter) this.page;
    mSplashPresenter.getAppResource();
    mSplashPresenter.onSilentLogin();
    mIvSplash.setOnClickListener(this);
  }

  static class SplashHandler extends Handler {

    /**
     * mPendingTarget holds one of these codes, and skip or the countdown sends it again; each
     * navigation case opens its screen and finishes the splash page.
     */
    private static final int MSG_GOTO_GUIDE = 1;
    private static final int MSG_GOTO_MAIN = 2;
    private static final int MSG_BASE_INFO_PAGE = 3;
    private static final int MSG_GOTO_GUIDE_LOGIN = 4;
    private static final int AD_TIMER_UPDATE = 5;

    private final WeakReference<SplashActivity> activityRef;

    SplashHandler(SplashActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      SplashActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }

      switch (msg.what) {
        case MSG_GOTO_GUIDE:
          GuideActivity.startGuideActivity(activity);
          activity.finish();
          break;
        case MSG_GOTO_MAIN:
          MainActivity.startMainActivity(activity);
          activity.finish();
          break;
        case MSG_BASE_INFO_PAGE:
          PersonInfoActivity.startPersonInfoActivity(activity, msg.arg1);
          activity.finish();
          break;
        case MSG_GOTO_GUIDE_LOGIN:
          GuideLoginActivity.startGuideLoginActivity(activity);
          activity.finish();
          break;
        case AD_TIMER_UPDATE:
          LogUtils.e("----" + activity.mRemainSeconds);
          // With showSec 3, ticks show 3, 2 and 1 a second apart, and the fourth message, at 0,
          // sends the pending target; a showSec of 0 or less jumps at once.
          if (activity.mRemainSeconds > 0) {
            activity.updateSkipText();
            activity.mRemainSeconds--;
            activity.mHandler.sendEmptyMessageDelayed(SplashHandler.AD_TIMER_UPDATE, 1000);
          } else {
            if (activity.mPendingTarget != 0) {
              // Clears any leftover messages before sending the target, so it is not delivered
              // twice.
              activity.mHandler.removeCallbacksAndMessages(null);
              Message skipMsg = new Message();
              skipMsg.what = activity.mPendingTarget;
              skipMsg.arg1 = activity.mPendingArg;
              activity.mHandler.sendMessage(skipMsg);
            }
          }
          break;
      }
    }
  }
}
