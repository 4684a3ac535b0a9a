/*
 * Runs a WebView screen whose scripts can call into the app and which can also hand off to another
 * screen. findViews configures the WebView and exposes JsBridge to page scripts as the "Android"
 * object. initData installs InnerWebViewClient and asks WebUrlPresenter for a URL; the answer
 * arrives in getSuccessUrl, which either jumps to the first returned operation and closes this
 * screen or only logs. Page scripts mostly act through nativeAction, whose share and buy branches
 * parse JSON into the shared fields shareInfo and buyCourse on the UI thread. showShareDialog
 * connects the share popup's three targets to CommonUtils.share2weixin.
 */
package com.kk.user.presentation.common.web.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.replace.R;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.ShareListener;
import com.kk.user.index.model.LinkEntity;
import com.kk.user.index.model.SubjectShowEntity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.view.MyCouponActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.NewMyCourseActivity;
import com.kk.user.presentation.sign.view.SignRecordActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.webjump.WebUrlPresenter;
import com.kk.user.webjump.WebUrlResponse;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.KKWebView;
import com.kk.user.widget.SharePopupHelper;
import com.umeng.analytics.MobclickAgent;

public class KKWebViewInnerActivity extends BaseTitleActivity implements WebUrlPresenter.WebUrlCallback {
    @BindView(R.id.web_view)
    KKWebView mWebView;
    @BindView(R.id.layout_parent)
    View mLayoutParent;
    @BindView(R.id.tv_error)
    TextView mTvError;

    /**
     * Course last parsed from a "toBuyCourse" payload; written only inside a runnable posted to
     * the UI thread.
     */
    SubjectShowEntity buyCourse = null;
    /**
     * Share data last parsed from a "shareAction" payload; left null when parsing yields nothing,
     * which selects the intent-extra fallback.
     */
    LinkEntity shareInfo = null;
    private WebUrlPresenter presenter;
    /**
     * Kept after findViews so subclasses can adjust the same settings object.
     */
    protected WebSettings settings;

    protected void updateTitle(WebView webView, String title) {
        LogUtils.e("------title:" + title);
        // A title replaces the toolbar text only if it is non-empty and contains at least one
        // Chinese character; a page titled "Loading" or with its bare URL leaves the app-name
        // title from getTitleViewConfig in place.
        if (!TextUtils.isEmpty(title) && StringUtils.isContainsChineseChar(title)) {
            mToolbar.setToolbarTitle(title);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        // mWebView must already be bound by super.findViews, otherwise getSettings throws
        // NullPointerException.
        settings = mWebView.getSettings();
        //允许使用javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposes JsBridge's @JavascriptInterface methods to page scripts as window.Android, for
        // example Android.nativeAction('toShop', '').
        mWebView.addJavascriptInterface(new JsBridge(), "Android");
        String userAgent = settings.getUserAgentString();
        // Appends the app's token to the stock agent string rather than replacing it, so requests
        // carry both.
        settings.setUserAgentString(userAgent + " " + CommonUtils.getUser_Agent(KKApplication.getApp()));
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with overview mode below, pages are laid out to their viewport meta width and
        // then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a tap; the API 17 guard skips the call on older
            // devices.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setLoadWithOverviewMode(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
//编写音频焦点根改变时的监听器
        AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    @Override
    protected PageLifecycle getPresenter() {
        // Builds a fresh presenter with this activity as its WebUrlCallback; initData casts the
        // stored presenter back to WebUrlPresenter, so both must change together.
        return new WebUrlPresenter(this);
    }

    @Override
    public void getSuccessUrl(WebUrlResponse response) {
        // Only the first operation is used; a null response, null list or empty list all fall to
        // the log branch and the screen stays open.
        if (response != null && response.getOperations() != null && !response.getOperations().isEmpty()) {
            // 取第一个对象跳转
            JumpNavigator.getInstance().jump(KKWebViewInnerActivity.this, response.getOperations().get(0));
            // No transition animation, so the target seems to replace this screen, and finish
            // drops this page from the back stack.
            overridePendingTransition(0, 0);
            finish();
        } else {
            Log.e("wl", "getSuccessUrl: 结果为空");
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The app name is only the starting title; updateTitle overwrites it once a page with a
        // qualifying title finishes loading.
        return buildDefaultConfig(getString(R.string.app_name));
    }

    @Override
    protected void initData() {
        super.initData();
        // ClassCastException here if getPresenter ever returns another type.
        presenter = (WebUrlPresenter) mPresenter;
        mWebView.setWebViewClient(new InnerWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTPS pages may load HTTP subresources of every kind.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Requested last, after the client is installed, because the callback may navigate away
        // and finish the activity.
        presenter.getWebUrl();
    }

    /**
     * Non-static inner class so it can reach mTvError and updateTitle of the enclosing activity.
     */
    class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true claims every navigation request, so links the page follows are not
            // loaded in this WebView.
            return true;
        }

        //加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Uses the document title of the finished page, not the URL.
            updateTitle(view, view.getTitle());
        }

        //加载开始
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load hides the error view left by an earlier failure.
            mTvError.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        //加载错误
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older callback form reports failures of the main page load, so a broken
            // subresource does not reveal the error view.
            mTvError.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling aborts the load on any certificate problem; mTvError is not shown from
            // here.
            sslErrorHandler.cancel();
        }
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread, which is why
     * view work in nativeAction goes through mWebView.post.
     */
    class JsBridge {
        @JavascriptInterface
        public void toReserve() {
            // The "toReserve" case inside nativeAction goes to KKIntelligentCourse instead; the
            // two entry points share a name but reach different screens.
            MyCourseActivity.startActivity(KKWebViewInnerActivity.this);

        }

        @JavascriptInterface
        public void isUseRefresh(int type) {
        }

        @JavascriptInterface
        public void toShop() {
            MainActivity.startMainActivity(KKWebViewInnerActivity.this, true);
        }

        @JavascriptInterface
        public void nativeAction(final String type, final String json) {
            Log.e("wl", "type: " + type + "----json==" + json);
            // A null or empty type does nothing; an unknown type reaches the default branch and is
            // only logged.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "isUseRefresh":
                        //是否可以上啦刷新
                        break;
                    case "shareAction":
                        try {
                            // Parsing and showing the popup are posted so the dialog is built on
                            // the UI thread.
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // If json parses to null, the share falls back to the
                                    // "share_title" and "share_desc" extras of the launching
                                    // intent with an empty link.
                                    shareInfo = JSON.parseObject(json, LinkEntity.class);
                                    if (shareInfo != null) {
                                        // Share type 2 and a null event id: no analytics event is
                                        // sent, and title and summary keep their order for every
                                        // target.
                                        showShareDialog(KKWebViewInnerActivity.this, mLayoutParent, "", shareInfo.getTitle(), shareInfo.getSummary(), shareInfo.getUrl(), 2, null);
                                    } else {
                                        showShareDialog(KKWebViewInnerActivity.this, mLayoutParent, "", getIntent().getStringExtra("share_title") , getIntent().getStringExtra("share_desc"), "", 2, null);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("wl", "Exception: " + e.toString() + "---" + e.getMessage());
                            e.printStackTrace();
                        }

                        break;
                    case "toBuyCourse":
                        //去购买课程
                        try {
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only getSubject_show_id is read from the payload; the
                                        // screen closes after starting the detail page.
                                        buyCourse = JSON.parseObject(json, SubjectShowEntity.class);
                                        if (buyCourse != null) {
                                            CourseDetailActivity.startCourseDetailActivity(KKWebViewInnerActivity.this, buyCourse.getSubject_show_id());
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



                        break;
                    case "toSignInRecord":
                        //标转跳签到记录页面
                        startActivity(new Intent(KKWebViewInnerActivity.this, SignRecordActivity.class));
                        break;
                    case "toCoupons":
                        //领券中心跳转优惠券页面
                        MyCouponActivity.startMyCouponActivity(KKWebViewInnerActivity.this);
                        // The coupons branch closes this page, while "toShop" below leaves it on
                        // the back stack.
                        finish();
                        break;
                    case "toShop":
                        //跳转商城
                        MainActivity.startMainActivity(KKWebViewInnerActivity.this, true);
                        break;
                    case "toReserve":
                        //跳转智能课
                        Intent intent = new Intent(KKWebViewInnerActivity.this, KKIntelligentCourse.class);
                        startActivity(intent);
                        finish();
                        break;
                    case "toMyCourse":
                        Intent intentMyCourse = new Intent(KKWebViewInnerActivity.this, NewMyCourseActivity.class);
                        startActivity(intentMyCourse);
                        break;

                    default:
                        Log.e("wl", "默认: ");
                }
            }
        }

        @JavascriptInterface
        public void jumpToOfflineCourse() {
            // Always opens the detail screen with id 1, whatever the page supplied.
            CourseDetailActivity.startCourseDetailActivity(KKWebViewInnerActivity.this, 1);
        }

        @JavascriptInterface
        public void href_1(String url, String s, int isScore) {
            // The url argument is compared against two action names; any other non-empty value is
            // shown as a toast, and s and isScore are not read.
            if("openOfflineCourse".equals(url) ||"jumpToOfflineCourse".equals(url)){
                CourseDetailActivity.startCourseDetailActivity(KKWebViewInnerActivity.this, 1);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    ToastUtil.showToast(url);
                }
            }
        }
    }

    protected void showShareDialog(final Context context, View view, final String circleTitle, final String title,
                                   final String summary, final String url, final int shareType, final String eventId) {
        SharePopupHelper.showShare(view, new ShareListener() {

            @Override
            public void shareFriends() {      //分享到朋友
                if (!TextUtils.isEmpty(eventId)) {
                    MobclickAgent.onEvent(context, eventId);
                }
                try {
                    CommonUtils.share2weixin(0, title, summary, url + circleTitle, shareType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void shareCircle() {      //分享到朋友圈
                if (!TextUtils.isEmpty(eventId)) {
                    MobclickAgent.onEvent(context, eventId);
                }
                // Only share type 8 swaps title and summary for this target; nativeAction passes
                // 2, so its shares keep the normal order.
                if (shareType == 8) {
                    try {
                        CommonUtils.share2weixin(1, summary, title, url + circleTitle, shareType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        CommonUtils.share2weixin(1, title, summary, url + circleTitle, shareType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void shareCollect() {

                if (!TextUtils.isEmpty(eventId)) {
                    MobclickAgent.onEvent(context, eventId);
                }
                try {
                    CommonUtils.share2weixin(2, title, summary, url + circleTitle, shareType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        // Layout must contain web_view, layout_parent and tv_error, the ids bound in the view
        // binding.
        return R.layout.activity_kkweb_view;
    }

}
