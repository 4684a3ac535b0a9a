/*
 * Hosts a WebView that shows either a web address or a raw HTML string passed in the "url" extra.
 * The "tag" extra decides the title bar, the bottom buttons and what the share action does.
 * getTitleViewConfig reads the tag and builds the right-hand view before setupViewsForTag uses
 * them. initData then picks the WebViewClient and loads the content. Scripts call native code
 * through JsBridge, registered as "Android", which opens other screens, shows share popups or
 * toggles pull-to-refresh. A file-chooser request is stored in filePathCallback and passes through
 * a permission check, a gallery-or-camera dialog and onActivityResult before it is answered.
 * Shares go through the bound service held in shareService, and cookies for one host prefix are
 * saved to SpUtil and restored before loading.
 */
package com.kk.user.presentation.common.web.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.ui.CaptureActivity;
import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.AppUtils;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.IWXShareService;
import com.kk.user.KKApplication;
import com.kk.user.api.UrlBuilder;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.callback.ShareListener;
import com.kk.user.event.EventBus;
import com.kk.user.index.model.CourseInfoEntity;
import com.kk.user.index.model.ImageEntity;
import com.kk.user.index.model.LinkEntity;
import com.kk.user.index.model.RefreshEntity;
import com.kk.user.index.model.SubjectShowEntity;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.ShareEntity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.CourseMapActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.course.online.view.VideoLibraryActivity;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.view.MyCouponActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.me.view.NewMyCourseActivity;
import com.kk.user.presentation.sign.view.SignRecordActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.PermissionUtil;
import com.kk.user.utils.PathUtil;
import com.kk.user.utils.PhotoUtil;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.CustomSwipeRefreshLayout;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.KKWebView;
import com.kk.user.widget.SharePopupHelper;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import org.json.JSONObject;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ScrollUpChecker so the swipe layout asks this activity whether the page can still
 * scroll up, and OnRefreshListener so a pull reloads the page.
 */
public class KKWebViewActivity extends BaseTitleActivity implements CustomSwipeRefreshLayout.ScrollUpChecker, SwipeRefreshLayout.OnRefreshListener {

    //wxapi
    protected IWXShareService shareService = null;
    // 标示
    protected String tag = "default";
    //跳转URL地址
    protected String url, shareUrl;
    /**
     * Set from the WebView's title in onPageFinished. onShareClick uses it as the fallback share
     * title for "action_redirect" when the share entity has no title.
     */
    protected String pageTitle;
    /**
     * Read from the "share_entity" extra both in buildTitleConfig and in onShareClick for the
     * "action_redirect" tag.
     */
    protected ShareEntity shareEntity;
    /**
     * Result of InputValidator.isUrl on the url extra. When false, url holds HTML markup, and both
     * initData and onRefresh load it with loadDataWithBaseURL instead of fetching it.
     */
    private boolean isUrl = true;
    /**
     * Set from the "is_taobao" extra in getTitleViewConfig, and forced to true in initData when
     * url contains that word. When true, TaobaoWebViewClient is used and url is loaded as an
     * address even if isUrl is false.
     */
    private boolean isTaobao = false;
    /**
     * Written by the "isUseRefresh" bridge action; the swipe layout's enabled state is changed
     * alongside it on the UI thread.
     */
    private boolean useRefresh = true;
    /**
     * PhotoUtil's directory plus a trailing separator. goToSystemPic and jump2Camera create the
     * picked or captured photo file inside it.
     */
    private String fileDir;


    @BindView(R.id.kk_wv_result)
    KKWebView mWebView;

    //加载
    @BindView(R.id.progressBar)
    ProgressBar mPbLoading;

    /**
     * Passed with the included title view to VideoChromeClient in createChromeClient.
     */
    @BindView(R.id.vp_all)
    ViewGroup vp_all;

    /**
     * Container handed to VideoChromeClient together with vp_all.
     */
    @BindView(R.id.vp_video)
    ViewGroup vp_video;

    /**
     * Refresh spinner driven by onProgressChanged, and its enabled state is set per tag and by the
     * "isUseRefresh" bridge action. onDestroy sets it to null.
     */
    @BindView(R.id.swipe_layout)
    CustomSwipeRefreshLayout mSwipeRefresh;

    //刷新错误显示
    @BindView(R.id.tv_kk_error)
    TextView mTvError;
    /**
     * Enabled only while mCheckBox is checked. Tapping it sets RESULT_OK and finishes, which is
     * how the disclaimer tags report acceptance.
     */
    @BindView(R.id.tv_kk_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_kk_check)
    TextView mTvCheckBox;
    @BindView(R.id.ll_kk_check)
    LinearLayout mLLBottomCheck;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_kk_agree)
    TextView mTvAgree;
    /**
     * Shown for "action_h5gym"; a tap opens CourseMapActivity.
     */
    @BindView(R.id.tv_kk_gym_map)
    TextView mTvGymMap;
    /**
     * Shown for "physical_report", "action_h5gym" and "action_h5ad"; a tap opens
     * CourseBuyDetailActivity whatever the tag.
     */
    @BindView(R.id.tv_kk_offline_line)
    TextView mTvOfflineLine;
    /**
     * Made visible only for "sport_report" when shareUrl is non-empty; its tap is handled in
     * clickListener.
     */
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Anchor for the food, physical-report and base64 image share popups; the other shares anchor
     * on mSwipeRefresh.
     */
    @BindView(R.id.rl_kk_root)
    RelativeLayout mRlRoot;

    private String currentUrl;
    /**
     * Timestamp-based file name chosen by goToSystemPic or jump2Camera just before each pick or
     * capture.
     */
    private String photoName;
    /**
     * Read from the "need_broadcast" extra. When false, the "com_kk_user_close_web" broadcast is
     * ignored, and only the "_must" action closes this screen.
     */
    private boolean needBroadcast;
    protected WebSettings settings;
    /**
     * Registered in registerCloseReceiver and unregistered in onDestroy. It stays null if initData
     * finishes early on an empty url, which is why onDestroy checks it.
     */
    private BroadcastReceiver closeReceiver;

    /**
     * Created in initData and used by the "scan" bridge action to ask for the camera permission.
     */
    private PermissionHelper permissionHelper;
    /**
     * The next four fields hold the last payload parsed by the matching bridge actions
     * ("toBuyCourse", "shareAction"/"jsShare", "toOnlineCourseDetail", "shareBase64Picture").
     */
    SubjectShowEntity courseInfo = null;
    LinkEntity shareInfo = null;
    CourseInfoEntity onlineCourseInfo = null;
    ImageEntity base64ShareInfo = null;


    /**
     * Last popup from "shareBase64Picture"; it is dismissed before a new one is shown, so at most
     * one is open from this path.
     */
    private PopupWindow sharePopup;

    /**
     * A WebView file-chooser callback must receive exactly one value per request. Passing null
     * reports a cancelled choice so the page can open the chooser again, and clearing the field
     * stops a later result from delivering to the same callback twice.
     */
    private void clearFileCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Right-hand title view built by buildIconTitleConfig; it stays null for tags that use
     * buildDefaultConfig. The two tags whose setup touches it, "food_diet_report" and
     * "complete_online_course", both build an icon config in buildTitleConfig.
     */
    private View rightView;

    /**
     * Applies tag-specific bottom bar and button setup after the title config exists. Only
     * "food_diet_report", "complete_online_course" and unlisted tags disable pull-to-refresh; the
     * other listed tags leave the swipe layout as it is. For example, "sport_report" with an empty
     * shareUrl leaves mIvShare unchanged.
     */
    private void setupViewsForTag() {
        switch (tag) {
            case "food_diet_report":
                // The "show_right" extra decides whether the share icon built for this tag is
                // shown at all.
                if (getIntent().getBooleanExtra("show_right", false)) {
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    rightView.setVisibility(View.GONE);
                }
                mSwipeRefresh.setEnabled(false);
                break;
            case "agreement":
                mTvAgree.setText("同意协议");
                mTvAgree.setVisibility(View.VISIBLE);
                break;
            case "agreement_confirm":
                mTvAgree.setText("确定");
                mTvAgree.setVisibility(View.VISIBLE);
                break;
            case "disclaimer_protocol":
                mLLBottomCheck.setVisibility(View.VISIBLE);
                mTvConfirm.setText(getResources().getString(R.string.kk_confirm_where_to_use));
                break;
            case "declear_disclaimer":
                mLLBottomCheck.setVisibility(View.VISIBLE);
                mTvConfirm.setText(getResources().getString(R.string.kk_confirm_quit));
                break;
            case "physical_report":
                mTvOfflineLine.setVisibility(View.VISIBLE);
                break;
            case "action_h5gym":
                mTvGymMap.setVisibility(View.VISIBLE);
                mTvOfflineLine.setText(getString(R.string.kk_check_offline));
                mTvOfflineLine.setVisibility(View.VISIBLE);
                break;
            case "action_h5ad":
                mTvOfflineLine.setText(getString(R.string.kk_buy));
                mTvOfflineLine.setVisibility(View.VISIBLE);
                break;
            case "sport_report":
                if (!TextUtils.isEmpty(shareUrl)) {
                    mIvShare.setVisibility(View.VISIBLE);
                }
                break;
            case "complete_online_course":
                if (getIntent().getBooleanExtra("show_right", false)) {
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    rightView.setVisibility(View.GONE);
                }
                mSwipeRefresh.setEnabled(false);
                break;
            default:
                mSwipeRefresh.setEnabled(false);
                break;
        }
    }

    /**
     * The binder is turned into the IWXShareService proxy on connect and cleared on disconnect.
     * showShareDialog calls through shareService, so sharing depends on this connection having
     * completed.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            shareService = IWXShareService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            shareService = null;
        }
    };

    /**
     * Unlike the other starters, this one passes both addresses through UrlBuilder.getReqeust and
     * adds FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it. The
     * "shareTitle"/"shareText" extras feed the "sport_report" share button and the
     * "complete_online_course" share.
     */
    public static void startSportReport(Context context, String url, String tag, String shareUrl, String shareTitle,
                                        String shareText, boolean showRight) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", UrlBuilder.getReqeust(url));
        intent.putExtra("tag", tag);
        intent.putExtra("share_url", UrlBuilder.getReqeust(shareUrl));
        intent.putExtra("show_right", showRight);
        intent.putExtra("shareText", shareText);
        intent.putExtra("shareTitle", shareTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Plain start with a share address. The tag decides whether shareUrl is used at all, such as
     * "sport_report" or the report tags in onShareClick.
     */
    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("share_url", shareUrl);
        context.startActivity(intent);
    }

    /**
     * Started for a result. The confirm and agree buttons return RESULT_OK for the agreement and
     * disclaimer tags; a back press returns whatever the base activity sets.
     */
    public static void startWebViewActivityForResult(Activity activity, String url, String tag, int requestCode) {
        Intent intent = new Intent(activity, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Minimal start: only url and tag, so no share data and no right-hand icon options.
     */
    public static void startWebViewActivity(Context context, String url, String tag) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Adds the "is_taobao" extra without a new task; getTitleViewConfig reads that flag.
     */
    public static void startWebViewActivity(Context context, String url, String tag, boolean isTaobao) {
        startWebViewActivity(context, url, tag, isTaobao, false);
    }

    /**
     * A newTask of true adds FLAG_ACTIVITY_NEW_TASK so the caller may be a non-activity context.
     */
    public static void startWebViewActivity(Context context, String url, String tag, boolean isTaobao, boolean newTask) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("is_taobao", isTaobao);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Chains to the seven-argument starter with newTask and needBroadcast both false.
     */
    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl, boolean showRight) {
        startWebViewActivity(context, url, tag, shareUrl, showRight, false);
    }

    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl, boolean showRight,
                                            boolean newTask) {
        startWebViewActivity(context, url, tag, shareUrl, showRight, newTask, false);
    }

    /**
     * Most complete starter. needBroadcast lets the soft "com_kk_user_close_web" broadcast close
     * this screen, and showRight controls the right-hand icon for tags that read "show_right".
     */
    public static void startWebViewActivity(Context context, String url, String tag, String shareUrl, boolean showRight,
                                            boolean newTask, boolean needBroadcast) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("need_broadcast", needBroadcast);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("show_right", showRight);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts with a parcelable ShareEntity, which "action_redirect" reads to decide on and fill
     * the share icon.
     */
    public static void startWebViewActivity(Context context, String url, String tag, ShareEntity shareEntity) {
        startWebViewActivity(context, url, tag, shareEntity, false);
    }

    /**
     * Puts the ShareEntity under "share_entity" and adds FLAG_ACTIVITY_NEW_TASK when newTask is
     * true.
     */
    public static void startWebViewActivity(Context context, String url, String tag, ShareEntity shareEntity, boolean newTask) {
        Intent intent = new Intent(context, KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("share_entity", shareEntity);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Binds the share service here as well as returning the layout, so binding starts before the
     * user can tap a share button. setPackage limits the intent to this app's own package, and
     * BIND_AUTO_CREATE creates the service if it is not running. onDestroy unbinds it.
     */
    @Override
    protected int getLayoutId() {

        Intent intent = new Intent();
        intent.setAction("com.kk.user.wxapi.WXShareService");
        intent.setPackage(getPackageName());
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);//启动微信分享服务

        return R.layout.activity_web_view;
    }

    /**
     * Order matters here. url must be read and checked before anything else, and PhotoUtil.init
     * runs before getFileDir. The WebViewClient is set before the first load, and setupViewsForTag
     * relies on tag and rightView set by getTitleViewConfig. With an empty url the screen finishes
     * and returns before the receiver is registered or anything is loaded.
     */
    @Override
    public void initData() {
        super.initData();
        url = getIntent().getStringExtra("url");
        permissionHelper = new PermissionHelper(this);
        // A url containing that substring switches to URL loading with the simpler client even if
        // the "is_taobao" extra was false.
        if (!TextUtils.isEmpty(url) && url.contains("taobao")) {
            isTaobao = true;
        }

        LogUtils.i("-----kkwebview_url:" + url);
        shareUrl = getIntent().getStringExtra("share_url");
        LogUtils.i("------mShareUrl:" + shareUrl);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getString(R.string.common_no_data));
            finish();
            return;
        }
        // For example, "<p>hi</p>" gives false and is rendered as inline HTML, while a full http
        // address gives true and is fetched through loadUrlWithParams.
        isUrl = InputValidator.isUrl(url);
        LogUtils.e(url + "-------isUrl:" + isUrl);
        PhotoUtil.init();
        fileDir = PhotoUtil.getFileDir() + File.separator;
        if (isTaobao) {
            mWebView.setWebViewClient(new TaobaoWebViewClient());
        } else {
            mWebView.setWebViewClient(new DefaultWebViewClient());
        }
        setupViewsForTag();
        needBroadcast = getIntent().getBooleanExtra("need_broadcast", false);
        registerCloseReceiver();
        // Inline HTML is used only when the value is neither an address nor flagged by isTaobao. A
        // null base URL gives the markup no origin for relative links or cookies.
        if (!isUrl && !isTaobao) {
            //加载来自H5的数据
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else {
            //加载URL
            loadUrlWithParams(url);
        }
    }

    /**
     * Reads tag and isTaobao from the intent before the title is built, so later steps see them.
     * The left button walks back through WebView history first and finishes only when there is
     * nothing left. It is set after buildTitleConfig, after the listener buildIconTitleConfig
     * installs.
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        Intent intent = getIntent();
        if (null != intent) {
            tag = intent.getStringExtra("tag");
            isTaobao = intent.getBooleanExtra("is_taobao", false);
            KKAppBar.TitleViewConfig config = buildTitleConfig(tag);
            config.setLeftOnClickListener(view -> {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            });
            return config;
        } else {
            ToastUtil.showToast(getString(R.string.common_no_data));
            finish();
            return null;
        }
    }

    /**
     * Configures the WebView before any load: JavaScript is needed for JsBridge, and the UA suffix
     * from CommonUtils lets pages recognise the app. LOAD_NO_CACHE sends each load to the network,
     * and the geolocation database sits in the app's private "database" directory. Location
     * permission is requested with code 200, which onRequestPermissionsResult handles.
     */
    @Override
    public void findViews() {
        super.findViews();
        // The second permission check below runs right after this request is sent, before the user
        // answers. So the toast appears whenever the permission was not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
        // 获取WebView设置，使其支持JS脚本
        settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置支持文件
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 注入JS调用Java函数的接口
        mWebView.addJavascriptInterface(new JsBridge(), "Android");
        // The default agent is read before it is replaced, so the app suffix is appended once per
        // activity instance.
        String oldUserAgent = mWebView.getSettings().getUserAgentString(); //获取原本的UserAgent
        settings.setUserAgentString(oldUserAgent + " " + CommonUtils.getUser_Agent(KKApplication.getApp()));
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // setMediaPlaybackRequiresUserGesture exists from API 17, which is what this check guards;
        // false lets pages start media without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        mSwipeRefresh.setColorSchemeResources(R.color.public_primary_color);
        mSwipeRefresh.setOnRefreshListener(this);
        mTvGymMap.setOnClickListener(clickListener);
        // WebView加载web资源
        mWebView.setWebChromeClient(createChromeClient());
        mIvShare.setOnClickListener(clickListener);
        mTvOfflineLine.setOnClickListener(clickListener);
        //支持视频播放
        VideoChromeClient.initWebViewVideo(this, mWebView);
        // H5 地理位置
        settings.setDatabaseEnabled(true);
        String path = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(path);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast("未开启定位权限");
        }
        //弹窗确认按钮
        mTvConfirm.setOnClickListener(clickListener);
        mTvAgree.setOnClickListener(clickListener);
        mLLBottomCheck.setOnClickListener(clickListener);
        // Keeps the confirm button's enabled state equal to the checkbox. The row click in
        // clickListener toggles the box and sets the same state again.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mTvConfirm.setEnabled(isChecked);
        });
        // The audio manager and the empty listener are used only as the token for
        // requestAudioFocus in pauseWebView and abandonAudioFocus in abandonFocus; focus changes
        // themselves are ignored.
        audioManager = (AudioManager) getApplication().getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = focusChange -> {
        };
    }

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Extends VideoChromeClient with the page views and the video container, and adds location
     * prompts, blocking JS alerts, refresh-spinner progress, title updates and the file chooser.
     */
    private WebChromeClient createChromeClient() {
        return new VideoChromeClient(this, new View[]{vp_all, findViewById(R.id.include)}, vp_video) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(KKWebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                //完全禁止对话框取消
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //如果加载完成，则关闭动画
                if (newProgress > 90) {
                    mSwipeRefresh.setRefreshing(false);
                } else {
                    if (!mSwipeRefresh.isRefreshing()) {
                        mSwipeRefresh.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //设置标题
                updateTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                //申请权限后选择相册或拍照
                KKWebViewActivity.this.filePathCallback = filePathCallback;
                requestShowOptionsPermission();
                return true;
            }
        };
    }


    //选择具体图片 上传到js
    public ValueCallback<Uri[]> filePathCallback;


    /**
     * Adds "build_code" (version code) and "version_code" (version name) through
     * CommonUtils.getAppendUrl, so the page sees both. Cookies are restored only when the extended
     * address starts with the fixed host prefix. getReferer looks at the original url field rather
     * than this argument, so the header follows the page the screen was opened with.
     */
    private void loadUrlWithParams(String url) {
        Map map = new HashMap<String, String>();
        map.put("build_code", AppUtils.getVersionCode(this) + "");
        map.put("version_code", AppUtils.getVersionName(this));
        String url_new = CommonUtils.getAppendUrl(url, map);
        if (isEleUrl(url_new)) {
            syncCookies(this, url_new);//同步cookie
        }
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", getReferer());//设置Referer头
        mWebView.loadUrl(url_new, extraHeaders);
    }

    // 按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One listener serves all the bottom and share controls; each case is picked by view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_kk_gym_map:
                    //跳转到地图
                    CourseMapActivity.startCourseMapActivity(KKWebViewActivity.this);
                    break;
                case R.id.iv_share:
                    switch (tag) {
                        // Falls back to string resources when the "shareTitle" or "shareText"
                        // extras are empty, and passes share type 3 to the share service.
                        case "sport_report":
                            String oneKm = getIntent().getStringExtra("shareTitle");
                            String sportGain = getIntent().getStringExtra("shareText");
                            showShareDialog(KKWebViewActivity.this, mSwipeRefresh,
                                    "",
                                    TextUtils.isEmpty(oneKm) ? getString(R.string.kk_share_sport_one_km) : oneKm,
                                    TextUtils.isEmpty(sportGain) ? getString(R.string.kk_share_sport_who_gain) : sportGain,
                                    shareUrl,
                                    3, null);
                            break;
                    }
                    break;
                case R.id.ll_kk_check:
                    //设置 Checkbox
                    mCheckBox.setChecked(!mCheckBox.isChecked());
                    mTvConfirm.setEnabled(mCheckBox.isChecked());
                    break;
                case R.id.tv_kk_confirm:
                case R.id.tv_kk_agree:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case R.id.tv_kk_offline_line:
                    // Both branches open the same purchase screen with an empty id and mode 1,
                    // whatever the tag.
                    switch (tag) {
                        case "action_h5gym":
                        case "action_h5ad":
                            CourseBuyDetailActivity.startActivity(KKWebViewActivity.this, "", 1);
                            break;
                        default:
                            CourseBuyDetailActivity.startActivity(KKWebViewActivity.this, "", 1);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs when rightView is tapped. Each share address gets "share=1" appended, and the int
     * passed on (2, 4, 8, 9, 10) is the share type forwarded to wxShare. Tags not listed do
     * nothing.
     */
    protected void onShareClick(View v) {
        Map<String, String> map = new HashMap<>();
        map.put("share", "1");
        switch (tag) {
            case "complete_online_course":
                showShareDialog(this, mSwipeRefresh,
                        "",
                        getIntent().getStringExtra("shareTitle"),
                        getIntent().getStringExtra("shareText"),
                        CommonUtils.getAppendUrl(shareUrl, map),
                        2,
                        null);
                break;
            case "practice_report":
                showShareDialog(this, mSwipeRefresh,
                        "", getIntent().getStringExtra("share_title"),
                        getIntent().getStringExtra("share_desc"),
                        CommonUtils.getAppendUrl(shareUrl, map),
                        2, null);
                break;
            case "food_diet_report":
                if (!TextUtils.isEmpty(shareUrl)) {
                    showShareDialog(this, mRlRoot, "",
                            "90％减肥的人都吃错了，来看看我都吃了什么？",
                            "清楚了解摄入能量与营养配比，简单获取健康饮食的科学建议",
                            CommonUtils.getAppendUrl(shareUrl, map),
                            4, null);
                }
                break;
            // For this tag the right-hand view is the "my report" text and not a share icon, so it
            // opens the report list.
            case "sport_report":
                //跳转到我的报告
                MyReportActivity.startMyReportActivity(this);
                break;
            case "run_report":
                // A missing distance becomes "0.00". For example, "5.20" gives the text with 5.20
                // kilometres in it.
                String distance = getIntent().getStringExtra("share_distance");
                if (TextUtils.isEmpty(distance)) {
                    distance = "0.00";
                }
                showShareDialog(this, mSwipeRefresh,
                        "",
                        "跑步记录-快快",
                        "我用快快记录了" + distance + "公里的跑步，汗水与激情同在!",
                        CommonUtils.getAppendUrl(shareUrl, map),
                        8, null);
                break;
            case "physical_report":
                // Shares the page address in url with the "share" flag, not shareUrl.
                showShareDialog(this, mRlRoot, "",
                        "体测报告",
                        "",
                        CommonUtils.getAppendUrl(url, map),
                        10, null);
                break;
            case "action_redirect":
                // Re-reads the entity. buildTitleConfig shows the share icon for this tag only
                // when share_url is non-empty, so share_url is set whenever this branch runs from
                // that icon. An address not starting with "http" is completed with
                // CommonUtils.getReqeust.
                shareEntity = getIntent().getParcelableExtra("share_entity");
                if (shareEntity == null) {
                    return;
                }
                String tempShareUrl = shareEntity.share_url.startsWith("http") ? shareEntity.share_url : CommonUtils.getReqeust(shareEntity.share_url);
                showShareDialog(
                        this,
                        mSwipeRefresh,
                        "",
                        TextUtils.isEmpty(shareEntity.share_title) ? pageTitle : shareEntity.share_title,
                        TextUtils.isEmpty(shareEntity.share_text) ? "" : shareEntity.share_text,
                        CommonUtils.getAppendUrl(tempShareUrl, map),
                        9,
                        null
                );
                break;
            default:
                break;
        }
    }

    /**
     * Maps the tag to the toolbar title and decides whether a right-hand view is added. Icon tags
     * go through buildIconTitleConfig, which also sets rightView; unknown tags get the app name as
     * title.
     */
    protected KKAppBar.TitleViewConfig buildTitleConfig(String tag) {
        LogUtils.i("-----tag:" + tag);
        KKAppBar.TitleViewConfig config;
        switch (tag) {
            case "kk_notice":
                config = buildDefaultConfig(getString(R.string.kk_tv_notice_detail));
                break;
            case "sport_report":
                // With "show_right" the right-hand view is built from a string resource rather
                // than a drawable, so buildIconTitleConfig renders it as a text label.
                if (getIntent().getBooleanExtra("show_right", false)) {
                    config = buildIconTitleConfig(R.string.kk_my_report, getString(R.string.kk_tv_submit_result));
                } else {
                    config = buildDefaultConfig(getString(R.string.kk_tv_submit_result));
                }
                break;
            case "company_introduction":
                config = buildDefaultConfig(getString(R.string.course_company_intro));
                break;
            case "subject_code":
                config = buildDefaultConfig(getString(R.string.kk_tv_subject_code_agreement));
                break;
            case "food_diet_report":
                config = buildIconTitleConfig(R.drawable.rc_ic_share, getString(R.string.kk_home_tv_three));
                break;
            case "food_hld_introduce":
                config = buildDefaultConfig(getString(R.string.kk_tv_introduce_food_hld));
                break;
            case "food_weight_introduce":
                config = buildDefaultConfig(getString(R.string.kk_tv_introduce_weight));
                break;
            case "disclaimer_protocol":
                config = buildDefaultConfig(getString(R.string.kk_disclaimer_top_title));
                break;
            case "declear_disclaimer":
                config = buildDefaultConfig(getString(R.string.kk_disclaimer_top_title));
                break;
            case "physical_report":
                config = buildIconTitleConfig(R.drawable.rc_ic_share, getString(R.string.kk_tv_physical_report));
                break;
            case "baby_detail":
                config = buildDefaultConfig(getString(R.string.kk_tv_baby_detail));
                break;
            case "kk_eat_lost":
                config = buildDefaultConfig("");
                break;
            case "kk_rule":
                config = buildDefaultConfig(getString(R.string.kk_detail_rules));
                break;
            case "insurance_clause":
                config = buildDefaultConfig(getString(R.string.kk_insurance_clause));
                break;
            case "privacy_protocol":
                config = buildDefaultConfig(getString(R.string.course_company_privacy_protocol));
                break;
            case "service_terms":
                config = buildDefaultConfig(getString(R.string.course_company_service_terms));
                break;
            case "practice_report":
                config = buildIconTitleConfig(R.drawable.rc_ic_share, getIntent().getStringExtra("title"));
                break;
            case "pop_up_detail":
                config = buildDefaultConfig(getString(R.string.kk_tv_notice_detail));
                break;
            case "complete_online_course":
                config = buildIconTitleConfig(R.drawable.rc_ic_share, "");
                break;
            case "run_report":
                config = buildIconTitleConfig(R.drawable.rc_ic_share, R.string.kk_run_report_title);
                break;
            // The share icon appears only when the entity and its share_url are both present;
            // otherwise there is no right-hand view.
            case "action_redirect":
                shareEntity = getIntent().getParcelableExtra("share_entity");
                if (shareEntity != null && !TextUtils.isEmpty(shareEntity.share_url)) {
                    config = buildIconTitleConfig(R.drawable.rc_ic_share, "");
                } else {
                    config = buildDefaultConfig("");
                }
                break;
            case "agreement":
                config = buildDefaultConfig(getString(R.string.index_address_popup_confirm));
                break;
            case "agreement_confirm":
                config = buildDefaultConfig(getString(R.string.index_address_popup_confirm));
                break;
            default:
                config = buildDefaultConfig(getString(R.string.app_name));
                break;
        }
        return config;
    }

    /**
     * getString on a drawable or mipmap id returns the resource's file path, which starts with
     * "res/drawable" or "res/mipmap", so that prefix tells images from strings. For example,
     * R.drawable.rc_ic_share becomes an ImageView, while R.string.kk_my_report becomes a TextView
     * showing that text. The title may be a string id, as with "run_report", or a string, which
     * may be null for "practice_report" without a "title" extra.
     */
    protected KKAppBar.TitleViewConfig buildIconTitleConfig(int rightIconId, Object titleOrResId) {
        View shareView;
        String str = getResources().getString(rightIconId);
        if (str.startsWith("res/drawable") || str.startsWith("res/mipmap")) {
            shareView = new ImageView(this);
            ((ImageView) shareView).setImageResource(rightIconId);
        } else {
            shareView = new TextView(this);
            ((TextView) shareView).setText(str);
        }
        shareView.setPadding(DensityUtil.dpTopx(this, 2), DensityUtil.dpTopx(this, 2), DensityUtil.dpTopx(this, 2), DensityUtil.dpTopx(this, 2));
        shareView.setClickable(true);
        shareView.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                onShareClick(view);
            }
        });
        rightView = shareView;
        String title = titleOrResId instanceof Integer ? getString((Integer) titleOrResId) : (String) titleOrResId;
        return new KKAppBar.TitleViewConfig(title).setRightObject(new View[]{shareView})
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View view) {
                        onBackPressed();
                    }
                });
    }

    /**
     * The toolbar changes only when the page title contains Chinese characters according to
     * StringUtils. Titles without any, such as a bare file name, leave the title from
     * buildTitleConfig in place.
     */
    protected void updateTitle(WebView view, String title) {
        LogUtils.e("------title:" + title);
        if (!TextUtils.isEmpty(title)) {
            //检查中文字符
            if (StringUtils.isContainsChineseChar(title)) {
                mToolbar.setToolbarTitle(title);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the page the WebView is showing now, not the original url, appending the version
        // parameters again through loadUrlWithParams. Inline HTML is rendered again from the
        // original markup.
        if (isUrl) {
            //加载URL
            loadUrlWithParams(mWebView.getUrl());
        } else {
            //加载来自H5的数据
            mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }

    /**
     * Listens for two close actions: the soft one finishes the screen only when needBroadcast is
     * true, and the "_must" one always finishes it. onDestroy unregisters it.
     */
    private void registerCloseReceiver() {
        LogUtils.e("hello_2");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com_kk_user_close_web");
        intentFilter.addAction("com_kk_user_close_web_must");
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.isEmpty(intent.getAction())) return;
                switch (intent.getAction()) {
                    case "com_kk_user_close_web":
                        LogUtils.e("hello_");
                        if (needBroadcast) {
                            finish();
                        }
                        break;
                    case "com_kk_user_close_web_must":
                        finish();
                        break;
                }
            }
        };
        registerReceiver(closeReceiver, intentFilter);
    }


    @Override
    public void onEventMain(EventBus.EventMessage e) {
        super.onEventMain(e);
        if (e.type == 8) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Js调用的Java函数类
     */
    class JsBridge {
        @JavascriptInterface
        public void nativeAction(String type, String json) {
            nativeActionCopy(type, json);
        }

        /**
         * Returns true when the action type is recognised and false for an empty or unknown type.
         * nativeActionNew uses that to fall back to JumpNavigator. For example, "toCoupons" opens
         * coupons, finishes and returns true, while an unlisted type returns false with no effect.
         */
        public boolean nativeActionCopy(String type, String json) {
            Log.e("wl", "type: " + type + "----json==" + json);
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            switch (type) {
                case "scan":
                    // The scanner opens only if the camera permission is granted. Request code 100
                    // sends its "QRCode" result back to the page in onActivityResult.
                    permissionHelper.requestCamera().launcher(new PermissionCallback() {
                        @Override
                        public void launch(boolean granted) {
                            Log.e("wl", "launch: " + granted);
                            if (granted) {
                                startActivityForResult(new Intent(KKWebViewActivity.this, CaptureActivity.class), 100);
                            }
                        }
                    });
                    return true;
                case "toShop":
                    MainActivity.startMainActivity(KKWebViewActivity.this,true);
                    return true;

                case "toReserve":
                    Intent intent = new Intent(KKWebViewActivity.this, KKIntelligentCourse.class);
                    startActivity(intent);
                    finish();
                    return true;
                case "toCoupons":
                    MyCouponActivity.startMyCouponActivity(KKWebViewActivity.this);
                    finish();
                    return true;
                case "isUseRefresh":
                    // A refresh value of exactly "1" turns pull-to-refresh on; any other value,
                    // such as "0", turns it off. The change is posted because views must be
                    // touched on the UI thread.
                    RefreshEntity refreshEntity = JSON.parseObject(json, RefreshEntity.class);
                    useRefresh = "1".equals(refreshEntity.getRefresh()) ? true : false;
                    if (useRefresh) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                //H5主动通知Android是否可以使用下拉刷新
                                mSwipeRefresh.setEnabled(true);
                            }
                        });
                    } else {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                //H5主动通知Android是否可以使用下拉刷新
                                mSwipeRefresh.setEnabled(false);
                            }
                        });
                    }
                    return true;
                // Recognised and answered with true so it never reaches JumpNavigator, although
                // nothing happens.
                case "toHomeworkCourses":
                    return true;
                case "toMyCourse":
                    Intent intentMyCourse = new Intent(KKWebViewActivity.this, NewMyCourseActivity.class);
                    startActivity(intentMyCourse);
                    return true;

                case "toSignInRecord":
                    startActivity(new Intent(KKWebViewActivity.this, SignRecordActivity.class));
                    return true;

                case "shareAction":
                case "jsShare":
                    try {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the page-supplied title, summary and address. If parsing
                                // gives null, it falls back to the "share_title"/"share_desc"
                                // extras and shareUrl, with share type 2.
                                shareInfo = JSON.parseObject(json, LinkEntity.class);
                                if (shareInfo != null) {
                                    showShareDialog(KKWebViewActivity.this, mSwipeRefresh, "",
                                            shareInfo.getTitle(),
                                            shareInfo.getSummary(),
                                            shareInfo.getUrl(),
                                            2, null);
                                } else {
                                    showShareDialog(KKWebViewActivity.this, mSwipeRefresh, "",
                                            getIntent().getStringExtra("share_title"),
                                            getIntent().getStringExtra("share_desc"),
                                            shareUrl,
                                            2, null);
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e("wl", "Exception: " + e.toString() + "---" + e.getMessage());
                        e.printStackTrace();
                    }
                    return true;

                case "toOnlineCourseDetail":
                    try {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                onlineCourseInfo = JSON.parseObject(json, CourseInfoEntity.class);
                                // Opens the video detail only when both the circle id and course
                                // code are non-empty, passing mode 4.
                                if (onlineCourseInfo != null && !TextUtils.isEmpty(onlineCourseInfo.getCourse_circle_id()) && !TextUtils.isEmpty(onlineCourseInfo.getCourse_code())) {
                                    VideoDetailActivity.startVideoDetailActivity(KKWebViewActivity.this, 4, onlineCourseInfo.getCourse_code(), onlineCourseInfo.getCourse_circle_id());
                                } else {
                                    Log.e("wl", "数据异常");
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e("wl", "Exception: " + e.toString() + "---" + e.getMessage());
                        e.printStackTrace();
                    }
                    return true;

                case "toMoreOnlineCourses":
                    startActivity(new Intent(KKWebViewActivity.this, VideoLibraryActivity.class));
                    return true;

                case "toBuyCourse":
                    try {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsing errors are caught here on the UI thread. After a
                                    // parsed payload the course detail opens and this screen
                                    // finishes.
                                    courseInfo = JSON.parseObject(json, SubjectShowEntity.class);
                                    if (courseInfo != null) {
                                        CourseDetailActivity.startCourseDetailActivity(KKWebViewActivity.this, courseInfo.getSubject_show_id());
                                        finish();
                                    }
                                } catch (Exception e) {
                                    Log.e("wl", "Exception: " + e.toString() + "---" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e("wl", "Exception: " + e.toString() + "---" + e.getMessage());
                        e.printStackTrace();
                    }
                    return true;

                case "shareBase64Picture":
                    try {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The base64 text is turned into a bitmap by
                                // CommonUtils.stringToBitmap, and a popup appears only when both
                                // the payload and the bitmap exist.
                                base64ShareInfo = JSON.parseObject(json, ImageEntity.class);
                                Bitmap bitmap = base64ShareInfo != null ? CommonUtils.stringToBitmap(base64ShareInfo.getImage()) : null;
                                if (base64ShareInfo != null && bitmap != null) {
                                    if (sharePopup != null) {
                                        sharePopup.dismiss();
                                    }
                                    sharePopup = CommonUtils.gotoShareBitmap(KKWebViewActivity.this, mRlRoot, bitmap);
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e("wl", "Exception: " + e.toString() + "---" + e.getMessage());
                        e.printStackTrace();
                    }
                    return true;

            }
            return false;
        }

        @JavascriptInterface
        public void isUseRefresh(int status) {

        }

        @JavascriptInterface
        public void toReserve() {
            MyCourseActivity.startActivity(KKWebViewActivity.this);
        }

        @JavascriptInterface
        public void nativeActionNew(String jsonParams) {
            JumpEntity jsonEntity = JSON.parseObject(jsonParams, JumpEntity.class);
            if ("native".equals(jsonEntity.type)) {
                if (nativeActionCopy(jsonEntity.action, jsonEntity.parameters)) {
                    return;
                }
            }
            JumpNavigator.getInstance().jump(KKWebViewActivity.this, jsonEntity);
        }


        @JavascriptInterface
        public void toShop() {
            MainActivity.startMainActivity(KKWebViewActivity.this,true);

       }

        @JavascriptInterface
        public void href_1(String url, String title, int hasPostData) {
            // Either of the two literal values opens offline course detail 1; any other non-empty
            // value is only shown as a toast.
            if ("openOfflineCourse".equals(url) || "jumpToOfflineCourse".equals(url)) {
                //跳转到线下课详情
                CourseDetailActivity.startCourseDetailActivity(KKWebViewActivity.this, 1);
            } else if (!TextUtils.isEmpty(url)) {
                ToastUtil.showToast(url);
            }
        }

        @JavascriptInterface
        public void jumpToOfflineCourse() {
            CourseDetailActivity.startCourseDetailActivity(KKWebViewActivity.this, 1);
        }

        /**
         * 获取当前被打包的APP版本号
         */
        @JavascriptInterface
        public int getAppBulidNumber() {
            // Returned straight to the calling script as a number.
            return AppUtils.getVersionCode(KKWebViewActivity.this);
        }

    }

    //跳转到相册
    public void goToSystemPic() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File tempFileDir = new File(fileDir);
            if (!tempFileDir.exists()) {
                tempFileDir.mkdirs();
            }

            photoName = System.currentTimeMillis() + ".jpg";
            photoFile = new File(tempFileDir, photoName);
            if (photoFile.exists()) {
                photoFile.delete();
            }

            PhotoUtil.startActionPic(this, photoFile, 103, 101);

        } else {
            Log.e("main", "sdcard not exists");
        }
    }

    /**
     * Prepares photoFile the same way as goToSystemPic and starts the camera with code 102. The
     * result is then read from photoFile rather than from the returned intent.
     */
    public void jump2Camera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File tempFileDir = new File(fileDir);
            if (!tempFileDir.exists()) {
                tempFileDir.mkdirs();
            }

            photoName = System.currentTimeMillis() + ".jpg";
            photoFile = new File(tempFileDir, photoName);
            if (photoFile.exists()) {
                photoFile.delete();
            }

            PhotoUtil.startActionCapture(this, photoFile, 102);
        } else {
            Log.e("main", "sdcard not exists");
        }
    }

    /**
     * Shared between the gallery and camera paths; handleCameraResult sends it to the page after a
     * capture.
     */
    private File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103://从相册界面返回
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        try {
                            // The Uri[] file-chooser callback exists from API 21, so results are
                            // delivered only from Lollipop on.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (filePathCallback == null) return;
                                filePathCallback.onReceiveValue(new Uri[]{selectedImage});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 100:
                    String result = data.getStringExtra("QRCode");
                    if (null != result) {
                        // 扫码结果作为JS字符串字面量传入
                        mWebView.loadUrl("javascript:scanCodeCallback(" + JSONObject.quote(result).replace("%", "\\u0025") + ")");
                    } else {
                        ToastUtil.showToast(getString(R.string.com_identify_failed));
                    }
                    break;
                case 18:
                    ToastUtil.showToast(getString(R.string.com_network_to_unavailable));
                    break;
                case 17:
                    ToastUtil.showToast(getString(R.string.com_camera_permission_refused));
                    break;
                case 102://从相机界面返回
                    handleCameraResult(data);
                    break;
                case 101:
                    // Turns the picked content into a file path and wraps it in a content URI from
                    // FileProvider. That URI needs a provider declared with the
                    // "com.kk.user.fileprovider" authority.
                    String path = PathUtil.getPath(this, data.getData());
                    File file = new File(path);
                    Uri uri = FileProvider.getUriForFile(KKWebViewActivity.this, "com.kk.user.fileprovider", file);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (filePathCallback == null) return;
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        } else if (requestCode == 101 || requestCode == 102 || requestCode == 103) {
            clearFileCallback();
        }

    }

    /**
     * Delivers a file URI for photoFile only when the capture actually wrote the file; otherwise
     * it just logs.
     */
    private void handleCameraResult(Intent data) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (filePathCallback == null) return;
                if (!TextUtils.isEmpty(photoFile.getAbsolutePath()) && photoFile.exists()) {
                    Uri uri = Uri.fromFile(photoFile);
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    Log.e(TAG, "sourcePath empty or not exists.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        if (mWebView.getScrollY() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the timers stops JavaScript timers for every WebView in the process, not just
        // this one; abandonFocus resumes them in onResume.
        pauseWebView();
    }


    /**
     * 横屏时全屏，竖屏时显示状态栏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each case sets one of the two window flags and clears the other, so after any rotation
        // only one of them is set.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // 显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // 隐藏状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, emptied and destroyed before the references are dropped.
        // unbindService sits inside the try, so a failure there cannot skip the finally block,
        // which still unregisters the receiver and calls super.onDestroy.
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.removeAllViews();
                mWebView.destroy();
            }
            if (mSwipeRefresh != null) {
                mSwipeRefresh.removeAllViews();
            }
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWebView = null;
            mSwipeRefresh = null;

            if (closeReceiver != null) {
                unregisterReceiver(closeReceiver);//注销广播
            }
            closeReceiver = null;

            super.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        abandonFocus();
    }

    public void abandonFocus() {
        // Audio focus calls need API 8, so older releases return before both the focus release and
        // the WebView resume.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        if (audioFocusListener != null && audioManager != null) { //放弃音频焦点
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    /**
     * Pauses the WebView and its timers, then asks for transient music audio focus. The loop makes
     * at most 10 requests in total: the first call plus up to 9 retries while the request is not
     * granted.
     */
    private void pauseWebView() {
        mWebView.onPause();
        mWebView.pauseTimers();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        int retry = 0;
        while (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++retry < 10) {
        }
    }


    /**
     * Chooses the SpUtil key suffix for saved cookies from the original url: "ele" for the fixed
     * host prefix and "kk" for everything else. saveCookies and syncCookies therefore use the same
     * key for one screen.
     */
    private String getCookieDomain() {
        if (url.startsWith("https://star.ele.me")) {
            return "ele";
        } else {
            return "kk";
        }
    }


    /**
     * Gives the Referer header for loadUrlWithParams: that host prefix itself for matching pages
     * and an empty value otherwise.
     */
    private String getReferer() {
        if (url.startsWith("https://star.ele.me")) {
            return "https://star.ele.me";
        } else {
            return "";
        }
    }

    /**
     * Checks the address actually being loaded, unlike getCookieDomain and getReferer, which check
     * the original url field.
     */
    private boolean isEleUrl(String url) {
        if (url.startsWith("https://star.ele.me")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Used when isTaobao is false. It hides and shows the error text, keeps http and https inside
     * the WebView, hands other schemes to the system, and saves cookies after pages on the
     * original host.
     */
    class DefaultWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            updateTitle(view, view.getTitle());
            pageTitle = view.getTitle();
            currentUrl = url;


            //获取并保存当前url的Cookie
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Cookies are saved only when the finished page has the same host as the original url,
            // so a navigation to another host does not overwrite the stored value.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(KKWebViewActivity.this.url).getHost())) {
                String cookieStr = cookieManager.getCookie(url);//获取url的cookie
                saveCookies(url, cookieStr);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load hides the error text that onReceivedError may have shown for the
            // previous one.
            mTvError.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("http://t.cn/RUH8ycJ")) {
                if (!CommonUtils.isMobile_spExist((KKWebViewActivity.this))) {
                    //方案1：打开浏览器
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://t.cn/RUH8ycJ");
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    //方案2：跳转到腾讯应用宝
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    try {
                        intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                        intent.setData(uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            // Otherwise allow the OS to handle things like tel, mailto, etc.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                // 启动异常
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the error text over the page; it stays visible until the next onPageStarted.
            mTvError.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            handler.cancel();
        }
    }

    //同步cookie到Webview中
    private void syncCookies(Context context, String url) {
        try {

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.acceptCookie();
            cookieManager.removeAllCookies(null);

            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.i("wl", "getCookie oldCookie exists");
            }

            //share文件里取出字符串

            String cookieStr = (String) SpUtil.get("cookie-" + getCookieDomain(), "");
            String cookieArray[] = cookieStr.split(";");
            if (!TextUtils.isEmpty(cookieStr)) {
                for (String cookie : cookieArray) {
                    cookieManager.setCookie(url, cookie.trim());
                }
            }
            CookieSyncManager.getInstance().sync();

            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null) {
                Log.i("wl", "getCookie newCookie exists");
            }
        } catch (Exception e) {
            Log.i("wl", "getCookie failed" + e.toString());
        }

    }

    //保存cookie
    private void saveCookies(String url, String cookieStr) {
        Log.e("wl", "saveCookies-url= " + url);
        Log.e("wl", "saveCookies-cookieStr empty= " + TextUtils.isEmpty(cookieStr));
        if (TextUtils.isEmpty(cookieStr)) {
            return;
        }
        SpUtil.put("cookie-" + getCookieDomain(), cookieStr);

    }

    /**
     * 分享弹窗封装
     */
    protected void showShareDialog(Context context, View rootView, String shareImg, String shareTitle, String shareText, String shareUrl, int type, String event) {
        SharePopupHelper.showShare(rootView, new ShareListener() {
            @Override
            public void shareFriends() {
                if (!TextUtils.isEmpty(event))
                    MobclickAgent.onEvent(context, event);
                try {
                    shareService.wxShare(0, shareImg, shareTitle, shareText, shareUrl, type);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void shareCircle() {
                if (!TextUtils.isEmpty(event))
                    MobclickAgent.onEvent(context, event);
                if (type == 8) {
                    try {
                        shareService.wxShare(1, shareImg, shareText, shareTitle, shareUrl, type);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        shareService.wxShare(1, shareImg, shareTitle, shareText, shareUrl, type);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void shareCollect() {
                if (!TextUtils.isEmpty(event))
                    MobclickAgent.onEvent(context, event);
                try {
                    shareService.wxShare(2, shareImg, shareTitle, shareText, shareUrl, type);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Item 0 opens the gallery and item 1 the camera. Choosing an item dismisses the dialog
     * without calling the cancel listener, so only back or an outside tap clears the callback
     * through FileChooserCancelListener. A launch failure shows a hint and clears it too.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new FileChooserCancelListener());
        builder.setTitle("请选择操作");

        String[] cameras = {"相册", "拍照"};
        builder.setItems(cameras, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {
                        goToSystemPic();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(KKWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        clearFileCallback();
                    }
                } else {
                    try {
                        jump2Camera();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("请去\"设置\"中开启本应用的相机和图片媒体访问权限");
                        clearFileCallback();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Asks for camera and storage together through AndPermission. Denial clears the file callback
     * so the page's chooser ends, and approval opens the gallery-or-camera dialog.
     */
    private void requestShowOptionsPermission() {
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.showToast("此功能需要相机和存储相关权限！");
                        clearFileCallback();
                    }
                }).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                showOptions();
            }
        }).start();
    }

    /**
     * Makes a cancelled options dialog answer the pending chooser with null.
     */
    private class FileChooserCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            clearFileCallback();
        }
    }

    /**
     * Adds nothing to the default client, so pages loaded with it get no error text, cookie saving
     * or link routing from DefaultWebViewClient.
     */
    class TaobaoWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //requestCode 需与上面申请权限的requestCode要一致
        switch (requestCode) {
            case 200:
                if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Collects denied permissions only on Marshmallow and above, so on older releases it goes
     * straight to showOptions. Each denied permission adds a comma and a label, with read and
     * write storage both adding the storage label, and substring(1) removes the leading comma. For
     * example, denied camera and write storage give the two labels joined by one comma in the
     * toast.
     */
    public void requestResult(String[] permissions, int[] grantResults) {
        List<String> deniedList = new ArrayList<String>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isOverMarshmallow()) {
                    deniedList.add(permissions[i]);
                }
            }
        }
        if (deniedList.size() > 0) {//有权限被拒绝时提示用户打开该权限
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < deniedList.size(); i++) {
                String permission = deniedList.get(i);
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    sb.append("," + getString(R.string.com_storage));
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    sb.append("," + getString(R.string.com_storage));
                } else if (Manifest.permission.CAMERA.equals(permission)) {
                    sb.append("," + getString(R.string.com_camera));
                }
            }
            ToastUtil.showToast("请允许使用\"" + sb.substring(1).toString() + "\"权限, 以正常使用APP的所有功能.");
        } else {
            showOptions();
        }
    }
}
