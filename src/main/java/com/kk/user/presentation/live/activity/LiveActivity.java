/*
 * Runs a full-screen live class screen that combines a video player view with a chat room shown as
 * on-screen danmu. On start it reads the class uuid from the intent and asks LiveClassPresenter
 * for a class check; the success callback connects to the chat room, configures the player and
 * then either plays at once, plays with a trial limit or shows the trial-end dialog. A successful
 * chat connection leads to joining the room, watching the connection status and registering this
 * activity for message callbacks, which feed text, welcome, gift, expert and online-count messages
 * into the player's views. The pause and trial-end dialogs, the flags canPlay, pauseDialogShowing,
 * overDialogShowing and needRefreshAfterBuy, and the lifecycle methods together decide when
 * playback resumes or the class data is fetched again. Ending a class reports it through the
 * presenter and closes the screen after a short delay, and onDestroy leaves the chat room and
 * releases the player.
 */
package com.kk.user.presentation.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.kk.chatroomlib.callback.ConnectCallBack;
import com.kk.chatroomlib.callback.ConnectStatusListener;
import com.kk.chatroomlib.callback.JoinRoomCallback;
import com.kk.chatroomlib.callback.MessageCallback;
import com.kk.chatroomlib.context.ChatRoomContext;
import com.kk.chatroomlib.enums.MessageType;
import com.kk.chatroomlib.factory.MessageCreater;
import com.kk.chatroomlib.kkmessage.KKBarrageGiftMessage;
import com.kk.chatroomlib.kkmessage.KKBaseMessage;
import com.kk.chatroomlib.kkmessage.KKChatroomPeopleNum;
import com.kk.chatroomlib.kkmessage.KKExportMessage;
import com.kk.chatroomlib.kkmessage.KKGifMessage;
import com.kk.chatroomlib.kkmessage.KKQuitRoomMessage;
import com.kk.chatroomlib.kkmessage.KKTextMessage;
import com.kk.chatroomlib.kkmessage.KKUserBanMessage;
import com.kk.chatroomlib.kkmessage.KKUserBlockMessage;
import com.kk.chatroomlib.kkmessage.KKWelcomeMessage;
import com.kk.chatroomlib.modle.RewardListBean;
import com.kk.chatroomlib.util.ConnectUtil;
import com.kk.tool.image.CircleTransform;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.config2.AppConfig;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.live.listener.LiveClassStateListener;
import com.kk.user.live.presenter.LiveClassPresenter;
import com.kk.user.entity.live.ImEntity;
import com.kk.user.entity.live.LiveClassCheckResponseEntity;
import com.kk.user.entity.live.LiveClassStartResponseEntity;
import com.kk.user.entity.live.LiveUrlEntity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.live.widget.ALiLiveView;
import com.kk.user.presentation.live.widget.ConfirmDialog;
import com.kk.user.presentation.live.widget.LiveControlView;
import com.kk.user.presentation.live.widget.TrialEndDialog;
import com.kk.user.utils.SpanUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.NormalIosDialog;
import com.kk.user.widget.DialogClickCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the presenter's LiveClassStateListener and as the chat room's connect and message
 * callback, so all three streams of results arrive here; the presenter that mPresenter is cast to
 * is created in getPresenter.
 */
public class LiveActivity extends BaseActivity implements LiveClassStateListener,
        ConnectCallBack, MessageCallback {
    @BindView(R.id.alivc_short_video_view)
    ALiLiveView aLiLiveView;
    @BindView(R.id.iv_expertIcon)
    ImageView iv_expertIcon;
    @BindView(R.id.tv_expertMsg)
    TextView tv_expertMsg;
    @BindView(R.id.ll_msgExpert)
    View ll_msgExpert;
    @BindView(R.id.tv_alert)
    TextView tv_alert;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.rl_loading_gift)
    RelativeLayout rlLoadingGift;
    @BindView(R.id.iv_loading_gift)
    GifImageView ivLoadingGift;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    /**
     * Trial-end dialog; each overDialog call replaces it, and reloadClassCheck and onDestroy clear
     * it.
     */
    private TrialEndDialog tryOverDialog;
    private ConfirmDialog pauseDialog;
    /**
     * Set while the pause dialog is up; onResume does not restart the player while this or
     * overDialogShowing is true.
     */
    private boolean pauseDialogShowing;
    private boolean overDialogShowing;
    /**
     * Last successful class-check result, null until the first check succeeds; onBackPressed tests
     * it to choose between a plain back and the pause dialog.
     */
    private LiveClassCheckResponseEntity classCheckEntity;
    private String classUuid;

    /**
     * Becomes true once playUrl has set a stream and false when the trial is over or the check
     * fails; it is mirrored into the player through setIsCanPlay.
     */
    private boolean canPlay;
    /**
     * Chat user id from connectSuccess, used to tell this user's own text messages from other
     * users' messages.
     */
    private String selfUserId;
    /**
     * Allows exactly one automatic reconnect in connectError before the failure dialog is shown.
     */
    private boolean hasRetriedConnect = false;
    /**
     * Default room id, replaced by im.room_id when the class check returns IM data.
     */
    private String roomId = "666666";//初始化聊天室id
    private String classesUuid;
    /**
     * Set only from the end-of-class dialog, so that exitAfterDelay opens MainActivity before
     * finishing.
     */
    private boolean shouldGoToMain = false;
    /**
     * False between onResume and onStop.
     */
    public boolean stopped = true;
    /**
     * Raised by event code 8. The next onResume then refetches the class and, if a trial is still
     * running, shows the trial-end dialog again with isFirst true.
     */
    public boolean needRefreshAfterBuy = false;

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_live;
    }

    /**
     * The result comes back asynchronously through connectSuccess or connectError on this
     * activity.
     */
    private void connectChat(String userToken) {
        //聊天室登录
        ChatRoomContext.getInstance().connect(userToken, this);
    }

    /**
     * Registers the user's name and avatar with MessageCreater, so messages created later carry
     * them; a null avatar becomes an empty string.
     */
    private void setupSelfUser(String userId) {
        selfUserId = userId;
        MessageCreater.initUserInfo(userId, UserProfileStore.getName(),
                UserProfileStore.getAvatarUrl() == null ? "" : UserProfileStore.getAvatarUrl());
    }

    /**
     * Only the kicked-by-another-device status acts: it stops the player and shows a dialog that
     * cannot be dismissed by touch, and its left button finishes the activity. Every other status
     * is only logged.
     */
    private void listenConnectionStatus() {
        ConnectUtil.setConnectionStatusListener(new ConnectStatusListener() {
            @Override
            public void onChange(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case CONNECTED://连接成功
                        Log.e(TAG, "连接成功");
                        break;
                    case DISCONNECTED://断开连接
                        Log.e(TAG, "断开连接");
                        break;
                    case CONNECTING://连接中
                        Log.e(TAG, "连接中");
                        break;
                    case NETWORK_UNAVAILABLE://网络不可用
                        Log.e(TAG, "网络不可用");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT: //用户账户在其他设备登录
                        Log.e(TAG, "用户账户在其他设备登录");
                        if (aLiLiveView != null) {
                            aLiLiveView.onStop();
                        }
                        NormalIosDialog.with(LiveActivity.this)
                                .setLeft("确定")
                                .setTitle("账号在其他设备登录了")
                                .setContent("点击确定退出当前直播课程")
                                .setUnableTouchDiss(true)
                                .setOnclickListener(new DialogClickCallback() {
                                    @Override
                                    public void onLeftClick() {
                                        super.onLeftClick();
                                        finish();
                                    }

                                    @Override
                                    public void onRightClick() {
                                        super.onRightClick();
                                    }

                                }).create().show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * This is the only shown way to pass the class uuid; initData finishes at once when the extra
     * is missing or empty.
     */
    public static void startActivity(Activity activity, String classUuid) {
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra("classUuid", classUuid);
        activity.startActivity(intent);
    }

    /**
     * Sets up the player callbacks and starts the first class check. The chat context is
     * initialised only when it has no strategy yet, so a later visit reuses the existing one.
     */
    @Override
    protected void initData() {
        super.initData();
        // 聊天室（融云）在进入直播间时初始化：连接在课程检查之后，离开（onDestroy）随时可能
        if (ChatRoomContext.getInstance().getStrategy() == null) {
            ChatRoomContext.getInstance().init(getApplicationContext(), "YOUR_RONG_APP_KEY");
        }

        classUuid = getIntent().getStringExtra("classUuid");

        // Stops before any listener is attached or any request is sent.
        if (TextUtils.isEmpty(classUuid)) {
            ToastUtil.showToast(getString(R.string.live_id_is_empty));
            finish();
            return;
        }

        // Hides the system bars again whenever they reappear.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                hideSystemUi();
            }
        });
        aLiLiveView.setKeepScreenOn(true);
        aLiLiveView.setOnBackListener(() -> showPauseDialog());
        // When the stream completes, the class is reported finished and the screen closes.
        aLiLiveView.setOnCompletListener(() -> {
            ToastUtil.showToast("课程结束");
            endLiveClass();
        });
        // The pause dialog opens only when the TV-cast panel is showing or the player was playing;
        // in any other case the click does nothing here.
        aLiLiveView.setOnPlayButtonClick((state) -> {
            if (aLiLiveView.getControlView().isShowTvScreen() || state == LiveControlView.PlayState.Playing) {
                showPauseDialog();
            }
        });
        // Only player state 3 acts here, and it removes the loading animation layer.
        aLiLiveView.setOnStateChangeListener((playerState) -> {
            if (playerState != 1) {
                if (playerState == 3) {
                    hideLoadingGift();
                }
            }
        });

        // 204 / 255.0 gives a window brightness of 0.8.
        setScreenBrightness(204);
        getIndex();
        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                getIndex();
            }
        });
    }

    /**
     * brightness is on a 0–255 scale and is converted to the 0.0–1.0 range of screenBrightness.
     */
    private void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0F;
        window.setAttributes(lp);
    }

    /**
     * Shows the loading dialog and asks the presenter for the class check. Either
     * getLiveClassCheckSuccess or getLiveClassCheckFail closes the dialog, and the retry button of
     * the network-error view calls this method again.
     */
    public void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.live_main_loading));
        ((LiveClassPresenter) mPresenter).getLiveClassCheck(classUuid);
    }

    private void hideSystemUi() {
        // Skips the fullscreen flags on the devices matched by needsFullscreenWorkaround.
        if (!needsFullscreenWorkaround()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            aLiLiveView.setSystemUiVisibility(5894);
        }
    }

    //获取课程信息成功
    @Override
    public void getLiveClassCheckSuccess(LiveClassCheckResponseEntity classCheckEntity) {
        // When the check does not allow entry, the server's reason is shown and the screen closes.
        if (!classCheckEntity.submit) {
            ToastUtil.showToast(classCheckEntity.reason);
            finish();
            return;
        }
        LiveActivity.this.classCheckEntity = classCheckEntity;

        if (LiveActivity.this.classCheckEntity != null) {
            ImEntity im = LiveActivity.this.classCheckEntity.im;
            if (im != null) {
                // Room id, class uuid and title come from the IM block. Without that block, the
                // default roomId stays and no chat connection is made.
                roomId = im.room_id;
                classesUuid = im.classes_uuid;
                // Global side effect: AppConfig.liveClassUuid now holds this class's uuid.
                AppConfig.liveClassUuid = classesUuid;
                connectChat(im.user_token);
                aLiLiveView.getControlView().setTitle(classCheckEntity.im.classes_name);
            }
        }

        // Runs while the loading layer may still be visible; once player state 3 has hidden the
        // layer, the method returns early.
        loadLoadingGif();
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);
        aLiLiveView.setLiveUrlEntities(classCheckEntity.live_url_arr);


        setLiveIcon(classCheckEntity.live_icon);

        showAlertText(classCheckEntity.title);

        //显示传送直播信息
        aLiLiveView.setDlnaGuideJumpEntity(classCheckEntity.screen_jump);

        aLiLiveView.setLiveEntity(classCheckEntity);

        // In the trial branch with try_left_sec 120, for example, the stream plays and 120 is
        // passed to setTryTime; the try-time listener then stops playback and shows the trial-end
        // dialog. With 0, the dialog appears without any playback.
        if (classCheckEntity.try_status == 0) {
            //完全使用权
            aLiLiveView.setTryTime(-1);
            //投屏按钮
            aLiLiveView.setScreenOnTv(true);
            //播放直播
            playUrl(pickDefaultUrl(classCheckEntity.live_url_arr));
        } else {

            // Registered before playback starts, so it is in place when the trial time runs out.
            aLiLiveView.setOnTryTimeListener(() -> {
                canPlay = false;
                aLiLiveView.setIsCanPlay(canPlay);
                overDialog(false);
            });
            if (classCheckEntity.try_left_sec != 0) {
                //播放直播
                playUrl(pickDefaultUrl(classCheckEntity.live_url_arr));
                aLiLiveView.setTryTime(classCheckEntity.try_left_sec);
                // After a refetch triggered by event code 8 the trial is still running, so the
                // dialog is shown again with isFirst true, and dismissing it resumes playback.
                if (needRefreshAfterBuy) {
                    needRefreshAfterBuy = false;
                    overDialog(true);
                }
            } else {
                aLiLiveView.setTryTime(-1);
                canPlay = false;
                aLiLiveView.setIsCanPlay(canPlay);
                overDialog(false);
            }
        }
        // Cleared on every path past the submit check, so one event causes at most one refetch.
        needRefreshAfterBuy = false;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new LiveClassPresenter(this);
    }

    //获取课程信息失败
    @Override
    public void getLiveClassCheckFail(String errorMsg) {
        // Leaves the player disabled and swaps the content for the network-error view, whose
        // refresh button calls getIndex.
        canPlay = false;
        aLiLiveView.setIsCanPlay(canPlay);
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.GONE);
        mLlNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getLiveClassStartSuccess(LiveClassStartResponseEntity liveClassEntity) {
        // Called after the user chose to start from the trial-end dialog: the stream is played
        // again from the default URL, the trial limit is removed and screen casting is enabled.
        LoadingDialogUtils.closeLoadingDialog();
        tryOverDialog.dismiss();
        overDialogShowing = false;
        playUrl(pickDefaultUrl(classCheckEntity.live_url_arr));
        aLiLiveView.setScreenOnTv(true);
        aLiLiveView.setTryTime(-1);
    }

    @Override
    public void getLiveClassStartFail(String errorMsg) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(errorMsg);
    }

    /**
     * Whether the finish report succeeded or failed, the screen closes after the short delay.
     */
    @Override
    public void getLiveClassFinishSuccess() {
        exitAfterDelay();
    }

    @Override
    public void getLiveClassFinishFail() {
        exitAfterDelay();
    }

    @Override
    public void textMessageCallback(int left, KKTextMessage kkTextMessage) {
        // onDestroy sets aLiLiveView to null, so chat callbacks that arrive later return here.
        if (aLiLiveView == null) return;
        if (kkTextMessage != null && kkTextMessage.userMode != null) {
            Log.e(TAG, "textMessageCallback_type: " + left + "---mssage:" + kkTextMessage.userMode.getName());
            // Own messages go through sendDanmu even when the content is empty; messages from
            // others are added only when their content is not empty.
            if (selfUserId != null && selfUserId.equals(kkTextMessage.userMode.getId())) {
                //自己发的消息
                aLiLiveView.getDanmuView().sendDanmu(kkTextMessage.content);
            } else {
                //别人的消息
                if (!TextUtils.isEmpty(kkTextMessage.content)) {
                    aLiLiveView.getDanmuView().addContentDanmu(kkTextMessage.content);
                }
            }
        }

    }

    @Override
    public void exportMessageCallback(int left, KKExportMessage kkExportMessage) {
        if (kkExportMessage == null) {
            return;
        }
        // When userMode is missing, a fixed fallback name and an empty image URL are used.
        final String name;
        final String imgUrl;
        if (kkExportMessage.userMode == null) {
            name = "星跃专家";
        } else {
            name = kkExportMessage.userMode.getName();
        }
        if (kkExportMessage.userMode == null) {
            imgUrl = "";
        } else {
            imgUrl = kkExportMessage.userMode.getPortrait();
        }

        tv_expertMsg.setText(new SpanUtils().append(name + "：").setBold().append(kkExportMessage.content).create());
        Glide.with(this).load(imgUrl)
                .transform(new CircleTransform(this))
                .placeholder(com.kk.replace.R.drawable.live_ic_launcher_circle)
                .error(com.kk.replace.R.drawable.live_ic_launcher_circle)
                .into(iv_expertIcon);
        // Posted so that the text is set before the panel is made visible and slid in; the
        // animation listener receives this activity.
        tv_expertMsg.post(() -> {
            ll_msgExpert.setVisibility(View.VISIBLE);
            Animation anim_top = AnimationUtils.loadAnimation(this, R.anim.live_anim_left_in);
            anim_top.setAnimationListener(new MsgExpertAnimationListener(LiveActivity.this));
            ll_msgExpert.startAnimation(anim_top);
        });
    }

    @Override
    public void rewardList(String array) {
        Log.e(TAG, "rewardList: " + array);
        try {
            // Any exception from parsing, from setRank or from list.size is caught and only
            // logged.
            List<RewardListBean> list = JSON.parseArray(array, RewardListBean.class);
            aLiLiveView.getControlView().view_rank.setRank(list);
            Log.e(TAG, "rewardList: 00" + list.size());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "rewardList-Exception: " + e.getMessage());
        }
    }

    @Override
    public void pepoleNumOfChatroom(KKChatroomPeopleNum kkChatroomPeopleNum) {
        if (aLiLiveView == null) return;
        // The count is turned into text by string concatenation.
        aLiLiveView.getControlView().setOnlineNum(kkChatroomPeopleNum.number + "");
    }

    @Override
    public void systemMessage(String info) {
        if (aLiLiveView == null) return;
        if (!TextUtils.isEmpty(info)) {
            aLiLiveView.getDanmuView().addMsgDanmu(info);
        }

    }

    @Override
    public void quitChatRoom(int left, KKQuitRoomMessage kkQuitRoomMessage) {

    }

    @Override
    public void bannedMessage(KKUserBanMessage kkUserBanMessage) {

    }

    @Override
    public void blockMessage(KKUserBlockMessage kkUserBlockMessage) {

    }

    @Override
    public void joinChatRoom(int left, KKWelcomeMessage kkWelcomeMessage) {
        if (aLiLiveView == null) return;
        //欢迎语以弹幕形式显示
        if (kkWelcomeMessage != null && kkWelcomeMessage.userMode != null) {
            // Each welcome shows the joiner's name followed by a fixed suffix as a title danmu.
            aLiLiveView.getDanmuView().addTitleDanmu(kkWelcomeMessage.userMode.getName() + "来了"
            );
            Log.e(TAG, "joinChatRoom_type: " + left + "---mssage:" + kkWelcomeMessage.userMode.getName());
        }
    }

    @Override
    public void giftMessageCallback(int left, KKGifMessage kkGifMessage) {
        Log.e(TAG, "礼物消息: " + JSON.toJSONString(kkGifMessage));
        // Gift messages with left equal to 1 are only logged; all others are added to the reward
        // view when it exists.
        if (left != 1) {
            if (aLiLiveView != null && aLiLiveView.getControlView() != null && aLiLiveView.getControlView().getRewardView() != null) {
                aLiLiveView.getControlView().getRewardView().addReward(kkGifMessage);
            }

        }
    }

    @Override
    public void barrageGiftMessageCallback(int left, KKBarrageGiftMessage kkBarrageGiftMessage) {

    }


    /**
     * Order matters here: initUserInfo runs before the join, so the ENTER message created on join
     * success is built after the user info is set. Message callbacks are registered last.
     */
    @Override
    public void connectSuccess(String userId) {
        Log.e(TAG, "connectSuccess: " + userId);
        setupSelfUser(userId);
        //加入聊天室
        enterChatRoom();
        //监听网络 监听是否被迫下线
        listenConnectionStatus();

        addMessageCallback();
    }

    //添加聊天室通用消息回调接口，包含文本等方法
    private void addMessageCallback() {
        ChatRoomContext.getInstance().getStrategy().addCallBack(this);
    }

    @Override
    public void connectError(String msg) {
        // The first failure reconnects silently with the class token. A later failure shows the
        // retry dialog unless the activity is finishing.
        if (!hasRetriedConnect) {
            connectChat(classCheckEntity.im.user_token);
            hasRetriedConnect = true;
        } else {
            if (!isFinishing()) {
                showJoinFailDialog("聊天室登录失败",0);
            }
        }
    }

    @Override
    public void onTokenIncorrect() {

    }

    @Override
    public void onSendMessageError(int code) {
        // Two send error codes get their own toasts, one for being kicked from the room and one
        // for being muted; every other code is ignored.
        if (code == 23409) {
            ToastUtil.showToast("你已经被踢出聊天室");
        }else if (code == 23408) {
            ToastUtil.showToast("你已经被禁言");
        }
    }

    /**
     * Sent when the live class ends. Playback and casting stop, and the single button of the
     * dialog, which touch cannot dismiss, reports the finish and returns to the main screen.
     */
    @Override
    public void endClass() {
        if (aLiLiveView != null) {
            aLiLiveView.onStop();
            aLiLiveView.getControlView().dlnaCancel();
        }
        NormalIosDialog.with(this)
                .setTitle("直播结束，赞赏你的坚持～")
                .setRight("确定")
                .setUnableTouchDiss(true)
                .setOnclickListener(new DialogClickCallback() {
                    @Override
                    public void onRightClick() {
                        shouldGoToMain = true;
                        endLiveClass();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Closes any loading dialog and finishes 100 ms later, opening MainActivity first when
     * shouldGoToMain is set. endLiveClass and both presenter finish callbacks call this method.
     */
    private void exitAfterDelay() {
        LoadingDialogUtils.closeLoadingDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldGoToMain) {
                    MainActivity.startMainActivity(LiveActivity.this);
                }
                finish();
            }
        }, 100);
    }

    /** 这些机型不做全屏沉浸处理 */
    private boolean needsFullscreenWorkaround()
    {
        // Device names are compared case-insensitively, and two of the entries also need a
        // matching manufacturer.
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    private void enterChatRoom() {

        // Joins roomId. On success an ENTER message is sent; on failure the retry dialog is given
        // step 1, so that only the join is repeated.
        ChatRoomContext.getInstance().getStrategy().joinChatRoom(roomId, -1, new JoinRoomCallback() {
            @Override
            public void onError(String errorCode) {
                if (!isFinishing()) {
                    showJoinFailDialog("聊天室加入失败",1);
                }
            }

            @Override
            public void onSuccess() {
                KKBaseMessage kkWelcomeMessage = MessageCreater.createMessage(MessageType.ENTER);
                ChatRoomContext.getInstance().getStrategy().sendMessage(kkWelcomeMessage);
            }
        });

    }

    /**
     * Reports the finish through the presenter and schedules the exit without waiting for the
     * reply.
     */
    private void endLiveClass() {
        hideSystemUi();
        ((LiveClassPresenter) mPresenter).getLiveClassFinish(classUuid);
        exitAfterDelay();
    }

    /**
     * Does nothing once the loading layer has been hidden. The GIF bytes from Glide are handed to
     * the GifImageView's own drawable; if an IOException occurs there, the view is left without an
     * image.
     */
    private void loadLoadingGif() {
        if (rlLoadingGift.getVisibility() != View.VISIBLE) {
            return;
        }
        Glide.with(this)
                .load(classCheckEntity.gif_url)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                        //resource.getData() 为gif图片的二进制数据
                        try {
                            pl.droidsonroids.gif.GifDrawable drawable = new pl.droidsonroids.gif.GifDrawable(resource.getData());
                            ivLoadingGift.setImageDrawable(drawable);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Clears the drawable and hides the layer, so later calls to loadLoadingGif return early.
     */
    private void hideLoadingGift() {
        ivLoadingGift.setImageDrawable(null);
        rlLoadingGift.setVisibility(View.GONE);
        hideSystemUi();
    }

    /**
     * Pauses the cast popup and the player, then shows a new pause dialog, titled with pause_title
     * when class data exists. The left button resumes both, and the right button ends the class.
     */
    private void showPauseDialog() {
        if (aLiLiveView != null && aLiLiveView.getControlView().dlnaPopup != null) {
            aLiLiveView.getControlView().dlnaPopup.pause();
        }
        pauseDialogShowing = true;
        if (aLiLiveView != null) {
            aLiLiveView.pause();
        }
        hideSystemUi();
        pauseDialog = new ConfirmDialog(this);
        if (classCheckEntity != null) {
            pauseDialog.setTitle(classCheckEntity.pause_title);
        }
        pauseDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void leftClick() {
                dismissPauseDialog();
                hideSystemUi();
                if (aLiLiveView != null) {
                    aLiLiveView.start();
                    if (aLiLiveView.getControlView().dlnaPopup != null) {
                        aLiLiveView.getControlView().dlnaPopup.play();
                    }
                }
            }

            @Override
            public void rightClick() {
                endLiveClass();
            }
        });
        pauseDialog.show();
    }

    /**
     * Also works when no dialog exists; in that case only the flag is cleared and the system UI
     * hidden.
     */
    private void dismissPauseDialog() {
        pauseDialogShowing = false;
        if (pauseDialog != null && pauseDialog.isShowing()) {
            pauseDialog.dismiss();
            pauseDialog = null;
        }
        hideSystemUi();
    }

    private void setLiveIcon(String icon) {
        aLiLiveView.getControlView().setIcon(icon);
    }

    /**
     * An empty alert hides the banner; any other alert is shown for 5000 ms and then hides itself.
     */
    private void showAlertText(String alert) {
        tv_alert.setText(alert);

        if (TextUtils.isEmpty(alert)) {
            tv_alert.setVisibility(View.GONE);
        } else {
            tv_alert.setVisibility(View.VISIBLE);

            tv_alert.postDelayed(() -> {
                tv_alert.setVisibility(View.GONE);

            }, 5000);
        }

    }

    /**
     * Dismiss listeners are removed first, so a trial dialog opened with isFirst true cannot
     * restart playback while the class is refetched. The check starts after a 2000 ms loading
     * pause.
     */
    private void reloadClassCheck() {
        //拉取直播课程
        if (tryOverDialog != null && tryOverDialog.isShowing()) {
            tryOverDialog.setOnDismissListener(null);
            tryOverDialog.dismiss();
            tryOverDialog = null;
        }
        if (pauseDialog != null && pauseDialog.isShowing()) {
            pauseDialog.setOnDismissListener(null);
            pauseDialog.dismiss();
            pauseDialog = null;
        }
        hideSystemUi();
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.live_main_loading));
        new Handler().postDelayed(() -> {
            LoadingDialogUtils.closeLoadingDialog();
            getIndex();
        }, 2000);
    }


    //显示视频播放体验结束弹窗
    public void overDialog(boolean isFirst) {
        // With isFirst true, a dismiss listener is added that clears overDialogShowing and
        // restarts the player; with false, dismissing the dialog leaves playback paused.
        aLiLiveView.pause();
        // An open previous dialog is cancelled without running its dismiss listener before the new
        // one replaces it.
        if (tryOverDialog != null && tryOverDialog.isShowing()) {
            tryOverDialog.setOnDismissListener(null);
            tryOverDialog.cancel();
        }

        tryOverDialog = new TrialEndDialog(this);
        tryOverDialog.setContent(isFirst, "温馨提示", classCheckEntity);
        tryOverDialog.setDialogListener(new TrialEndDialog.TrialDialogListener() {
            @Override
            public void leftClick() {
                endLiveClass();
            }

            @Override
            public void rightClick() {
                // Jump type 1 opens the purchase page and sets GymConfig.payStatus to 1, which
                // onDestroy resets to 0. Any other type asks the presenter to start the class,
                // passing "1" or "0" according to the dialog's skip state.
                if (classCheckEntity.try_over_alert_right_jump_type == 1) {
                    GymConfig.payStatus = 1;
                    JumpNavigator.getInstance().jump(LiveActivity.this, classCheckEntity.buy_course_jump);
                    MobclickAgent.onEvent(LiveActivity.this, "live_tryover_buy");
                } else {
                    hideSystemUi();
                    ((LiveClassPresenter) mPresenter).getLiveClassStart(classUuid, tryOverDialog.isSkip() ? "1" : "0");
                    LoadingDialogUtils.showLoadingDialog(LiveActivity.this, getString(R.string.live_main_loading));
                }
            }
        });
        if (isFirst) {
            tryOverDialog.setOnDismissListener((dialog) -> {
                overDialogShowing = false;
                if (aLiLiveView != null) {
                    aLiLiveView.start();
                }
            });
        }
        tryOverDialog.show();
        overDialogShowing = true;
    }

    /**
     * Returns the first entry whose is_default is 1, otherwise the first entry; for example,
     * defaults [0, 1, 1] give the second entry. On an empty list get(0) throws, so callers need at
     * least one URL.
     */
    private LiveUrlEntity pickDefaultUrl(List<LiveUrlEntity> lives) {
        for (LiveUrlEntity entity : lives) {
            if (entity.is_default == 1) {
                return entity;
            }
        }
        return lives.get(0);
    }

    /**
     * Enables playback, gives the player both the RTMP and the HTTP URL plus the quality title,
     * then prepares it.
     */
    private void playUrl(LiveUrlEntity entity) {
        canPlay = true;
        aLiLiveView.setIsCanPlay(canPlay);
        aLiLiveView.setUrl(entity.live_url_rtmp, entity.live_url_http);
        aLiLiveView.setQualityTitle(entity.live_title);
        aLiLiveView.preparePlay();
    }

    @Override
    public void onBackPressed() {
        // Before any class data exists, back behaves normally. After that, back always replaces
        // any pause dialog with a fresh one instead of leaving.
        if (classCheckEntity == null) {
            super.onBackPressed();
            return;
        }
        dismissPauseDialog();
        showPauseDialog();
    }

    @Override
    protected void onDestroy() {
        // Resets the purchase flag, leaves the chat room and releases the player. Setting
        // aLiLiveView to null makes the null checks in the callbacks return early afterwards.
        super.onDestroy();
        GymConfig.payStatus = 0;
        //销毁聊天室资源
        exitChatRoom();
        if (aLiLiveView != null) {
            aLiLiveView.onDestroy();
            aLiLiveView = null;
        }
        if (tryOverDialog != null) {
            tryOverDialog.dismiss();
            tryOverDialog = null;
        }
        if (pauseDialog != null) {
            pauseDialog.dismiss();
            pauseDialog = null;
        }

    }

    //离开聊天室
    private void exitChatRoom() {
        // On success a QUIT message is sent before the callback is removed and the chat session is
        // logged out; on error only the callback is removed.
        ChatRoomContext.getInstance().getStrategy().quitChatRoom(new JoinRoomCallback() {
            @Override
            public void onError(String errorCode) {
                ChatRoomContext.getInstance().getStrategy().removeEventCallback(LiveActivity.this);
                Log.i(TAG, "errorCode = " + errorCode);
            }

            @Override
            public void onSuccess() {
                KKBaseMessage kkWelcomeMessage = MessageCreater.createMessage(MessageType.QUIT);
                ChatRoomContext.getInstance().getStrategy().sendMessage(kkWelcomeMessage);
                ChatRoomContext.getInstance().getStrategy().removeEventCallback(LiveActivity.this);
                ChatRoomContext.getInstance().getStrategy().logout();
            }
        });
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // Code 8 only sets the refetch flag, and the refetch itself happens in the next onResume.
        // Code 56 forwards a payment success to the control view.
        switch (msg.code) {
            case 8://回到页面时重新拉取课程信息
                needRefreshAfterBuy = true;
                break;
            case 56: //微信支付成功
                aLiLiveView.getControlView().wxPaySucess();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
        hideSystemUi();
        //需要时先重新拉取课程信息
        if (needRefreshAfterBuy) {
            reloadClassCheck();
            return;
        }
        // The player resumes only when a stream was set and neither dialog is up, so returning to
        // the screen does not start playback behind a dialog.
        if (canPlay && !pauseDialogShowing && !overDialogShowing) {
            if (aLiLiveView == null) return;
            aLiLiveView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onPause and onStop both pause the player; only onStop sets stopped.
        if (aLiLiveView == null) return;
        aLiLiveView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;

        if (aLiLiveView == null) return;
        aLiLiveView.onPause();
    }

    /**
     * failedStep chooses the retry: 0 reconnects with the token from classCheckEntity, any other
     * value rejoins the room.
     */
    private void showJoinFailDialog(String title,final int failedStep){
        // Used only for chat failures. Cancel just closes the dialog and makes no further
        // connection attempt.
        NormalIosDialog.with(this)
                .setTitle(title)
                .setRight("重新连接")
                .setLeft("取消")
                .setContent("加入聊天室失败,无法参加互动")
                .setOnclickListener(new DialogClickCallback() {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        if (failedStep == 0){
                            connectChat(classCheckEntity.im.user_token);
                        }else {
                            enterChatRoom();
                        }

                    }
                })
                .create()
                .show();
    }
}
