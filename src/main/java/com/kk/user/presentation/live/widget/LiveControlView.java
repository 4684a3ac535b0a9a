/*
 * A RelativeLayout overlay for a live-stream player. It inflates view_live_control, binds its
 * children with ButterKnife and sends taps either to listeners the host sets (back, play state,
 * quality) or to its own slide-in gift and pay panels. One TryTimeHandler carries both the
 * per-second trial countdown and the delayed auto-hide message, and release() clears it. The field
 * panelType records which right-side panel is open so that hideControls can retract it. Danmaku
 * text goes from an input popup into tv_danmuSend and then to the chat room. Casting opens a
 * CastPopupWindow once Wi-Fi permissions are granted and casts getParent() to ALiLiveView, so the
 * view must sit inside one and setLiveDanmuView must already have been called.
 */
package com.kk.user.presentation.live.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.nativeclass.MediaInfo;
import com.kk.chatroomlib.context.ChatRoomContext;
import com.kk.chatroomlib.enums.MessageType;
import com.kk.chatroomlib.factory.MessageCreater;
import com.kk.chatroomlib.kkmessage.KKBaseMessage;
import com.kk.chatroomlib.kkmessage.KKGifMessage;
import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.live.GiftListResponseEntity;
import com.kk.user.entity.live.LiveClassCheckResponseEntity;
import com.kk.user.entity.live.LiveUrlEntity;
import com.kk.user.live.listener.GiftMenuListener;
import com.kk.user.live.listener.GiftSendListener;
import com.kk.user.live.listener.ScreenModeView;
import com.kk.user.presentation.live.activity.LiveActivity;
import com.kk.user.presentation.live.widget.pay.GiftListMenu;
import com.kk.user.presentation.live.widget.pay.ViewPayForGift;
import com.kk.user.utils.ScreenUtils;
import com.kk.user.widget.DialogClickCallback;
import com.kk.user.widget.NormalIosDialog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Implements ScreenModeView for the show/reset hooks. It implements View.OnClickListener only for
 * the send-gift button, which is wired in initListeners.
 */
public class LiveControlView extends RelativeLayout implements ScreenModeView, View.OnClickListener {

    /**
     * Hold the last slide animators started for the pay panel and the gift menu; hideGiftMenu
     * replaces giftMenuAnimator with its own animator.
     */
    private ObjectAnimator payMenuAnimator;
    private ObjectAnimator giftMenuAnimator;

    /**
     * Created on the first tap of view_danmu and set back to null after a send, so the next tap
     * builds a new popup.
     */
    @Nullable
    private DanmakuInputPopup danmuInputPopup;
    /**
     * Set through setLiveDanmuView; while it is null the danmaku entry button does nothing.
     */
    private LiveDanmuView danmuView;

    @BindView(R.id.ll_right)
    View ll_right;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_lecture)
    TextView mTvTtile;
    @BindView(R.id.iv_play)
    ImageView mPlayStateBtn;
    @BindView(R.id.tv_live_changeQuality)
    TextView tvLiveChangeQuality;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.iv_send_gift)
    ImageView mIvSendGift;
    @BindView(R.id.menu_gift_view)
    GiftListMenu mMenuGiftList;
    @BindView(R.id.pay_right_menu)
    ViewPayForGift mRightMenuPya;
    @BindView(R.id.dlna)
    ImageView alivc_title_more;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.view_reward)
    LiveRewardView mViewReward;
    @BindView(R.id.titlebar)
    View titlebar;
    @BindView(R.id.controlbar)
    View controlbar;
    @BindView(R.id.fl_online)
    View fl_online;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.rl_content)
    View rl_content;
    @BindView(R.id.ll_try)
    View ll_try;
    @BindView(R.id.tv_try_time)
    TextView tvTryTime;
    @BindView(R.id.view_rank)
    public LiveRankView view_rank;
    @BindView(R.id.view_danmu)
    View view_danmu;
    @BindView(R.id.switch_dm)
    CompoundButton switch_dm;
    @BindView(R.id.tv_danmuSend)
    TextView tv_danmuSend;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_unScreenTitle)
    TextView tv_unScreenTitle;

    /**
     * Starts as NotPlaying, so the button shows the play icon until setPlayState says otherwise.
     */
    private PlayState playState = PlayState.NotPlaying;
    /**
     * Label shown on both the in-layout quality button and the activity's R.id.last view, and
     * passed back to the quality listener on click.
     */
    private String currentQuality;
    private List<LiveUrlEntity> liveUrlEntities;
    private OnQualityBtnClickListener qualityListener;
    private OnPlayStateClickListener playStateListener;
    @Nullable
    public CastPopupWindow dlnaPopup;
    /**
     * Remaining trial seconds. The value -1 means no trial and hides ll_try; each STATUS_TRY_TIME
     * tick lowers it by one.
     */
    private long tryTime;
    /**
     * Holds only a weak reference to this view, so queued delayed messages do not keep it alive;
     * release() sets this field to null.
     */
    private TryTimeHandler handler = new TryTimeHandler(this);
    private JumpEntity dlnaGuideJumpEntity;

    /**
     * When set to End, show() hides the whole overlay instead of showing it.
     */
    private ScreenModeView.HideMode hideType = null;
    private OnTryTimeListener tryTimeListener;
    private OnBackClickListener backClickListener;


    public void setDlnaGuideJumpEntity(JumpEntity entity) {
        this.dlnaGuideJumpEntity = entity;
    }

    public LiveControlView(Context context) {
        super(context);
        initView();
    }

    public LiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Used when a gift send is retried: the pay panel is slid off, the gift menu is brought in and
     * panelType becomes GIFT.
     */
    private void showGiftPanel() {
        slidePayPanel(true);
        showGiftMenu();
        panelType = PanelType.GIFT;
    }

    /**
     * Asks the pay panel to re-check its order once a WeChat payment result arrives.
     */
    public void wxPaySucess() {
        mRightMenuPya.checkOrder();
    }

    private void refreshControls() {
        updatePlayStateIcon();
        updateQualityText();
    }

    /**
     * The activity lookup of R.id.last means getContext() must be an Activity. forceQuality only
     * hides the in-layout button; its text is still updated.
     */
    private void updateQualityText() {
        if (tvLiveChangeQuality != null) {
            tvLiveChangeQuality.setText(currentQuality);
            tvLiveChangeQuality.setVisibility(forceQuality ? GONE : VISIBLE);
        }
        TextView textView = ((Activity) getContext()).findViewById(R.id.last);
        textView.setVisibility(VISIBLE);
        if (textView != null) {
            textView.setText(currentQuality);
        }
    }

    private void updatePlayStateIcon() {
        // Playing shows the pause icon; NotPlaying switches it back to the play icon.
        if (playState != PlayState.NotPlaying) {
            if (playState == PlayState.Playing) {
                mPlayStateBtn.setImageResource(R.drawable.kk_living_pause_icon);
            }
        } else {
            mPlayStateBtn.setImageResource(R.drawable.player_play_icon);
        }
    }

    /**
     * Runs on each tick before the decrement. With setTryTime(3) the ticks see 3, 2 and then 1; at
     * 1 onOver fires once, ll_try is hidden and the count drops to 0, which stops further ticks.
     */
    private void updateTryTimeView() {
        if (tryTime <= 1) {
            if (tryTimeListener != null) {
                tryTimeListener.onOver();
            }
            ll_try.setVisibility(GONE);
        } else {
            ll_try.setVisibility(VISIBLE);
        }
    }

    /**
     * When true, the in-layout quality button stays hidden while its label keeps tracking
     * currentQuality.
     */
    private boolean forceQuality = false;

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
        updateQualityText();
    }

    /**
     * Decides which way toggleControls animates; hideControls sets it to false and the show branch
     * sets it back to true.
     */
    private boolean controlsVisible = true;

    /**
     * Over 300 ms, slides the title bar up by its height, the control bar down, the cast button
     * right and the online count left. Measured sizes are 0 before layout, so nothing moves then.
     * panelType is read but not cleared here.
     */
    private void hideControls() {
        ObjectAnimator aTop = ObjectAnimator.ofFloat(titlebar, "translationY", titlebar.getTranslationY(), (float) -titlebar.getMeasuredHeight());
        ObjectAnimator aBottom = ObjectAnimator.ofFloat(controlbar, "translationY", controlbar.getTranslationY(), (float) controlbar.getMeasuredHeight());
        ObjectAnimator aCastScreen = ObjectAnimator.ofFloat(alivc_title_more, "translationX", alivc_title_more.getTranslationX(), (float) alivc_title_more.getMeasuredWidth());
        ObjectAnimator aOnline = ObjectAnimator.ofFloat(tv_online, "translationX", tv_online.getTranslationX(), (float) -tv_online.getMeasuredWidth());
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300).playTogether(aTop, aBottom, aCastScreen, aOnline);
        set.start();

        if (panelType == PanelType.PAY) {
            slidePayPanel(false);
        } else if (panelType == PanelType.GIFT) {
            hideGiftMenu();
        }
        view_rank.hide();
        controlsVisible = false;
    }

    // 5秒后发送隐藏控制器的消息
    private void scheduleAutoHide() {
        // Removing the pending message first keeps a single hide queued, so each new request
        // restarts the five-second window.
        handler.removeMessages(STATUS_HIDE);
        handler.sendEmptyMessageDelayed(STATUS_HIDE, 5 * 1000);
    }

    /**
     * Tells the host to close its quality picker; show() calls it when the overlay is hidden for
     * End.
     */
    private void notifyQualityHide() {
        if (qualityListener != null) {
            qualityListener.onHideQualityView();
        }
    }

    @Override
    public void show() {
        // End hides the overlay and the quality view. Any other mode refreshes the icon and the
        // quality label before making the overlay visible.
        if (hideType == ScreenModeView.HideMode.End) {
            setVisibility(View.GONE);
            notifyQualityHide();
        } else {
            refreshControls();
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide(ScreenModeView.HideMode hideType) {
    }

    public PlayState getPlayState() {
        return playState;
    }

    /**
     * Updates the icon at once, so callers need no separate refresh.
     */
    public void setPlayState(PlayState playState) {
        this.playState = playState;
        updatePlayStateIcon();
    }

    private void onLayoutReady() {
    }

    @Override
    public void reset() {
    }

    public void setLiveUrlEntities(List<LiveUrlEntity> liveUrlEntities) {
        this.liveUrlEntities = liveUrlEntities;
    }

    /**
     * Stores the label and pushes it to both quality views at once.
     */
    public void setCurrentQuality(String quality) {
        this.currentQuality = quality;
        updateQualityText();
    }

    public void setOnQualityBtnClickListener(OnQualityBtnClickListener listener) {
        this.qualityListener = listener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        this.playStateListener = listener;
    }

    public void setTitle(String string) {
        mTvTtile.setText(string);
    }

    public void setIcon(String string) {
        com.bumptech.glide.Glide.with(getContext()).load(string).into(iv_logo);
    }

    /**
     * For "128" the text becomes 在线人数：128人. Null or empty input hides the view, because
     * TextUtils.isEmpty covers both.
     */
    public void setOnlineNum(String number) {
        tv_online.setText(String.format(Locale.getDefault(), "在线人数：%s人", number));
        tv_online.setVisibility(TextUtils.isEmpty(number) ? GONE : VISIBLE);
    }

    @Override
    public void setScreenModeStatus(int mode) {

    }

    public void setMediaInfo(MediaInfo mediaInfo, String type) {

    }

    public void setOnControlViewHideListener(OnControlViewHideListener listener) {
    }

    /**
     * Acts only while a cast is active: it stops the popup, restores the cast icon and clears the
     * parent's cast item.
     */
    public void dlnaCancel() {
        if (isShowTvScreen()) {
            if (null != dlnaPopup) {
                dlnaPopup.destroy();
                alivc_title_more.setImageResource(R.drawable.ali_biz_pip_android_ic_dlna);
                ((ALiLiveView) getParent()).setDlna(null);
            }
        }
    }

    /**
     * 是否  Dlna 运行
     */
    public boolean isDlnaShowing() {
        // True while the device-choice popup is on screen or a cast is in progress.
        return (null != dlnaPopup && dlnaPopup.isShowing()) || isShowTvScreen();
    }

    /**
     * A cast counts as running when the popup exists and reports isStatus().
     */
    public boolean isShowTvScreen() {
        return null != dlnaPopup && dlnaPopup.isStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops an active cast before the view leaves the window, so the cast does not outlive the
        // overlay.
        if (isShowTvScreen()) {
            if (null != dlnaPopup) {
                dlnaPopup.destroy();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Each time the overlay becomes visible, the auto-hide timer is armed again.
        if (visibility == VISIBLE) {
            scheduleAutoHide();
        }
    }

    /**
     * Host callback for quality selection; it receives the URL list and the current label, and
     * onHideQualityView is also used by show().
     */
    public interface OnQualityBtnClickListener {
        void onQualityBtnClick(View view, List<LiveUrlEntity> urlEntities, String currentQn);

        void onHideQualityView();
    }

    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    public void setOnTryTimeListener(OnTryTimeListener listener) {
        this.tryTimeListener = listener;
    }

    /**
     * 投屏按钮：有完全使用权时显示，试看时隐藏
     */
    public void setScreenOnTv(boolean isScreenOnTv) {
        alivc_title_more.setVisibility(isScreenOnTv ? VISIBLE : GONE);
    }

    /**
     * Pending ticks are cancelled first, so two countdowns never run together. With -1 the bar is
     * hidden. Any other value sends an immediate tick, but 0 or another negative value makes that
     * tick do nothing and leaves ll_try as it was.
     */
    public void setTryTime(long time) {
        tryTime = time;
        handler.removeMessages(STATUS_TRY_TIME);
        if (tryTime == -1) {
            ll_try.setVisibility(GONE);
        } else {
            handler.sendEmptyMessage(STATUS_TRY_TIME);
        }
    }

    /**
     * Bound to the looper of the thread that builds the view. It serves both the auto-hide message
     * and the trial-tick message.
     */
    private static class TryTimeHandler extends Handler {
        private WeakReference<LiveControlView> viewRef;

        public TryTimeHandler(LiveControlView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveControlView view = viewRef.get();
            switch (msg.what) {
                // Forwards the auto-hide to hide(Normal) when the view still exists.
                case STATUS_HIDE:
                    if (view != null) {
                        view.hide(ScreenModeView.HideMode.Normal);
                    }
                    break;
                case STATUS_TRY_TIME:
                    if (view == null) {
                        break;
                    }
                    // Only positive counts tick, and each tick schedules the next one a second
                    // later through the view's handler field.
                    if (view.tryTime > 0) {
                        view.updateTryTimeView();
                        view.tryTime--;
                        view.handler.sendEmptyMessageDelayed(STATUS_TRY_TIME, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Drops every queued message and the two listeners; after this the handler field is null.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        tryTimeListener = null;
        playStateListener = null;
    }

    /**
     * Read only by show(), to decide between showing and hiding the overlay.
     */
    public void setHideType(ScreenModeView.HideMode hideType) {
        this.hideType = hideType;
    }

    public void setOnBackClick(OnBackClickListener backClick) {
        this.backClickListener = backClick;
    }

    /**
     * Fills the trial texts and shows try_status_text in white at size factor 1. The rank view is
     * bound to a class uuid only when the entity carries im data.
     */
    public void setLiveEntity(LiveClassCheckResponseEntity it) {
        tv_unScreenTitle.setText(it.try_unscreen_title);
        tv_skip.setText(it.skip_try_text);
        tvTryTime.setText(StringUtils.ChangeColorAndBigSize(it.try_status_text, "#ffffff", 1));
        if (it.im != null) {
            view_rank.setLiveClass(it.im.classes_uuid);
        }
    }

    /**
     * Records which right-side panel is open. The panelType field starts as Java null, which
     * hideControls treats the same as NULL.
     */
    enum PanelType {
        PAY,
        GIFT,
        NULL
    }

    private PanelType panelType;

    /**
     * Views must be inflated and bound before initListeners runs, because every listener uses
     * bound fields.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_control, this, true);
        ButterKnife.bind(this);
        initListeners();
        tv_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        onLayoutReady();
        view_danmu.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (danmuView == null) {
                    return;
                }
                // Controls are hidden first so that the input popup is not covered.
                hideControls();
                if (danmuInputPopup == null) {
                    danmuInputPopup = new DanmakuInputPopup(getContext(), danmuView);
                    // On dismiss, the popup text is copied into tv_danmuSend, and sending is
                    // enabled only when that text is non-empty.
                    danmuInputPopup.setOnDismissListener(() -> {
                        String danmu = danmuInputPopup.getInputText();
                        if (TextUtils.isEmpty(danmu)) {
                            tv_send.setEnabled(false);
                            tv_danmuSend.setText("说点什么吧");
                        } else {
                            tv_danmuSend.setText(danmu);
                            tv_send.setEnabled(true);
                        }
                    });
                }
                danmuInputPopup.showAtAnchor(v);
            }
        });
        tv_send.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Sends the text shown in tv_danmuSend. tv_send is enabled only when the popup
                // left real text, so a tap never sends the placeholder.
                CharSequence danmu = tv_danmuSend.getText();
                if (TextUtils.isEmpty(danmu)) {
                    return;
                }
                KKBaseMessage message = MessageCreater.createMessage(MessageType.TEXT, danmu.toString());
                // The message is handed to the chat-room strategy only when the created message
                // carries a userMode.
                if (message.userMode != null) {
                    ChatRoomContext.getInstance().getStrategy().sendMessage(message);
                }
                // Clearing the popup and restoring the placeholder readies the input for the next
                // message.
                danmuInputPopup = null;
                tv_send.setEnabled(false);
                tv_danmuSend.setText("说点什么吧");
            }
        });


        // Runs once at init: it offsets the pay panel by 265 dp and the gift menu by 140 dp over
        // 100 ms, parking both to the right.
        showRightMenus();
    }

    private void showRightMenus() {
        if (mRightMenuPya.getVisibility() == View.GONE) {
            mRightMenuPya.setVisibility(View.VISIBLE);
        }
        payMenuAnimator = ObjectAnimator.ofFloat(mRightMenuPya, "translationX", 0,
                ScreenUtils.dip2px(getContext(), 265)
        );
        payMenuAnimator.setDuration(100).start();


        if (mMenuGiftList.getVisibility() == View.GONE) {
            mMenuGiftList.setVisibility(View.VISIBLE);
        }
        giftMenuAnimator = ObjectAnimator.ofFloat(mMenuGiftList, "translationX", 0,
                ScreenUtils.dip2px(getContext(), 140)
        );
        giftMenuAnimator.setDuration(100).start();
    }

    /**
     * The argument is not read, so every call slides the pay panel right by its full width. When
     * the slide ends, the panel resets its layout.
     */
    private void slidePayPanel(boolean hidden) {
        if (mRightMenuPya.getVisibility() == View.GONE) {
            mRightMenuPya.setVisibility(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRightMenuPya, "translationX", mRightMenuPya.getTranslationX(), mRightMenuPya.getMeasuredWidth());
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRightMenuPya.resetDefaultLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Slides the gift menu back to offset 0 and asks it to load its gift list.
     */
    private void showGiftMenu() {
        if (mMenuGiftList.getVisibility() == View.GONE) {
            mMenuGiftList.setVisibility(View.VISIBLE);
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(mMenuGiftList,
                "translationX", mMenuGiftList.getTranslationX(), 0
        );
        animator.setDuration(300).start();
        mMenuGiftList.getGiftList();
    }

    /**
     * The balance is refreshed before the slide, and the recharge list is requested only after the
     * slide finishes.
     */
    private void showPayPanel() {
        if (mRightMenuPya.getVisibility() == View.GONE) {
            mRightMenuPya.setVisibility(View.VISIBLE);
        }
        mRightMenuPya.refreshBalanceValue();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRightMenuPya, "translationX",
                mRightMenuPya.getTranslationX(), 0
        );
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRightMenuPya.requestRechargeList();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (backClickListener != null) {
                    backClickListener.click();
                }
            }
        });

        mPlayStateBtn.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (playStateListener != null) {
                    playStateListener.onPlayStateClick();
                }
            }
        });
        // Shared by both quality buttons; it fires only when URLs and a listener have been set.
        View.OnClickListener qualityClick = v -> {
            if (tvLiveChangeQuality != null && liveUrlEntities != null && qualityListener != null) {
                qualityListener.onQualityBtnClick(v, liveUrlEntities, currentQuality);
            }
        };
        tvLiveChangeQuality.setOnClickListener(qualityClick);
        // The lookup is posted so that the activity-level view is searched later on the UI thread
        // rather than inside the constructor.
        tvLiveChangeQuality.post(() -> ((Activity) getContext()).findViewById(R.id.last).setOnClickListener(qualityClick));
        tv_skip.setOnClickListener(v -> {
            // Skipping the trial acts only when the host is LiveActivity and the parent is
            // ALiLiveView.
            if (getContext() instanceof LiveActivity && getParent() instanceof ALiLiveView) {
                ((LiveActivity) getContext()).overDialog(true);
            }
        });
        alivc_title_more.setOnClickListener(v -> {
            ALiLiveView aRootView = (ALiLiveView) getParent();
            // 正在投屏时点击则结束投屏，否则申请权限后弹出投屏窗口
            if (null != dlnaPopup && dlnaPopup.isStatus()) {
                // Ends the cast: the popup is stopped, the icon restored, the popup's item handed
                // to the parent and local playback restarted.
                dlnaPopup.destroy();
                alivc_title_more.setImageResource(R.drawable.ali_biz_pip_android_ic_dlna);
                aRootView.setDlna(dlnaPopup.showItem());
                aRootView.start();
            } else {
                AndPermission.with(getContext()).runtime()
                        .permission(Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                        // 授权成功的回调。
                        .onGranted(permissions -> {
                            // A new popup is built on every grant, using the parent's stream URL
                            // and the guide jump entity.
                            dlnaPopup = new CastPopupWindow(getContext(), aRootView.getUrl(), dlnaGuideJumpEntity);
                            // On dismiss, danmaku resumes. If a cast started, the parent receives
                            // the cast item and the icon switches to its off state; otherwise
                            // local playback restarts.
                            dlnaPopup.setOnDismissListener(() -> {
                                danmuView.onResume();
                                if (dlnaPopup.isStatus()) {
                                    aRootView.setDlna(dlnaPopup.showItem());
                                    alivc_title_more.setImageResource(R.drawable.ali_biz_pip_android_ic_dlna_off);
                                } else {
                                    aRootView.start();
                                }
                            });
                            // Local playback and danmaku pause while the user picks a device.
                            if (aRootView.isPlaying()) {
                                aRootView.pause();
                            }
                            danmuView.onPause();
                            hideControls();
                            dlnaPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                            MobclickAgent.onEvent(getContext(), "live_touping");
                        }).start();
            }
        });

        // Closing slides the pay panel off and marks no panel open; a retry goes back to the gift
        // panel.
        mRightMenuPya.setPayLayoutListener(new GiftSendListener() {
            @Override
            public void close() {
                slidePayPanel(true);

                panelType = PanelType.NULL;
            }

            @Override
            public void retrySendGift() {
                showGiftPanel();
            }
        });
        // Routed through this class's onClick, which checks the id.
        mIvSendGift.setOnClickListener(this);

        mMenuGiftList.registerListener(new GiftMenuListener() {
            @Override
            public void closeMenu() {
                hideGiftMenu();
            }

            @Override
            public void lackBalance() {
                // For low balance, the left button closes the gift menu and the right one moves to
                // the pay panel.
                NormalIosDialog.with(getContext())
                        .setLeft("不了")
                        .setRight("立即充值")
                        .setRightColor(R.color.public_primary_color)
                        .setTitle("余额不足")
                        .setContent("您的余额不足,是否去充值?")
                        .setOnclickListener(new DialogClickCallback() {
                            @Override
                            public void onLeftClick() {
                                super.onLeftClick();
                                hideGiftMenu();
                            }

                            @Override
                            public void onRightClick() {
                                super.onRightClick();
                                switchToPay();
                            }
                        })
                        .create()
                        .show();

            }

            @Override
            public void rechargeClick() {
                switchToPay();
            }

            @Override
            public void sendGiftSucess(GiftListResponseEntity.DataBean.GiftListBean giftBean, int giftCount) {
                Log.e("wl", "sendGiftSucess: " + giftCount + "--" + giftBean.getLevel());
                // Builds a gift chat message from the chosen gift and count, hands it to
                // mViewReward.sendReward and then refreshes the user's own reward in the rank
                // view.
                KKGifMessage message = (KKGifMessage) MessageCreater.createMessage(MessageType.GIFT);
                message.name = giftBean.getName();
                message.number = giftCount;
                // The numeric gift id is turned into the string uuid.
                message.uuid = "" + giftBean.getId();
                message.thumbnailUrl = giftBean.getImage();
                message.animationUrl = giftBean.getAnimation();
                message.level = giftBean.getLevel();
                mViewReward.sendReward(message);
                view_rank.getMyReward();
            }
        });
    }

    public LiveRewardView getRewardView() {
        return mViewReward;
    }

    /**
     * Marks PAY before sliding the pay panel in and the gift menu out, so a later hideControls
     * retracts the pay panel.
     */
    private void switchToPay() {
        panelType = PanelType.PAY;
        showPayPanel();
        hideGiftMenu();
    }

    /**
     * Slides the menu right by its full width and hides the count selector; panelType is left
     * unchanged.
     */
    private void hideGiftMenu() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mMenuGiftList, "translationX",
                mMenuGiftList.getTranslationX(),
                mMenuGiftList.getMeasuredWidth()
        );
        giftMenuAnimator = animator;
        animator.setDuration(300);
        animator.start();
        mMenuGiftList.hideSelectGiftNum();

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The only id handled; it opens the gift menu and marks GIFT.
        if (id == R.id.iv_send_gift) {
            panelType = PanelType.GIFT;
            showGiftMenu();
        }
    }


    /**
     * Pads the content by sidePadding on each side. The title bar gets equal negative margins and
     * matching inner padding, so with 40 its background reaches 40 px past each edge while its
     * content lines up with the video.
     */
    public void setVideoMargin(int sidePadding) {
        rl_content.setPaddingRelative(sidePadding, 0, sidePadding, 0);
        RelativeLayout.LayoutParams params = (LayoutParams) titlebar.getLayoutParams();
        params.setMargins(-sidePadding, 0, -sidePadding, 0);
        titlebar.setLayoutParams(params);
        titlebar.setPaddingRelative(sidePadding, titlebar.getPaddingTop(), sidePadding, titlebar.getPaddingBottom());
    }

    /**
     * Navigation-hiding flags are added on every toggle. The show branch slides the four bars back
     * to offset 0 and brings back the rank view.
     */
    void toggleControls() {
        setSystemUiVisibility(getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 4096);
        if (controlsVisible) {
            hideControls();
        } else {
            ObjectAnimator aTop = ObjectAnimator.ofFloat(titlebar, "translationY", titlebar.getTranslationY(), 0);
            ObjectAnimator aBottom = ObjectAnimator.ofFloat(controlbar, "translationY", controlbar.getTranslationY(), 0);
            ObjectAnimator aCastScreen = ObjectAnimator.ofFloat(alivc_title_more, "translationX", alivc_title_more.getTranslationX(), 0);
            ObjectAnimator aOnline = ObjectAnimator.ofFloat(tv_online, "translationX", tv_online.getTranslationX(), 0);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(300).playTogether(aTop, aBottom, aCastScreen, aOnline);
            set.start();
            view_rank.show();
            onLayoutReady();
            controlsVisible = true;
        }
    }

    public void setIsMtsSource(boolean isMtsSource) {
    }

    public interface OnControlViewHideListener {
        void onControlViewHide();
    }

    public interface OnTryTimeListener {
        void onOver();
    }

    public interface OnBackClickListener {
        void click();
    }

    /**
     * The switch is synced to the current danmaku state before the listener is attached, so this
     * setChecked does not call switchDanmu.
     */
    public void setLiveDanmuView(LiveDanmuView view) {
        this.danmuView = view;
        switch_dm.setChecked(danmuView.isOpen());
        switch_dm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            danmuView.switchDanmu(isChecked);
        });
    }

    public enum PlayState {
        // 播放
        Playing,
        //暂停
        NotPlaying
    }

    /**
     * Message codes shared by TryTimeHandler: one for the delayed auto-hide and one for the trial
     * countdown tick.
     */
    private static final int STATUS_HIDE = 0;
    private static final int STATUS_TRY_TIME = 1;
}
