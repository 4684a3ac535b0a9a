/*
 * Shows HTML5 video full screen inside the app: on a request to go full screen it flips
 * orientation, hides the given views and places the video view in the container; hiding undoes
 * each step and notifies the WebView. The activity, views and container are held for the client's
 * lifetime, and onHideCustomView depends on the callback saved by an earlier onShowCustomView.
 * initWebViewVideo is a separate static helper that prepares a WebView's settings for playback.
 */
package com.kk.user.presentation.common.web.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class VideoChromeClient extends WebChromeClient {

    private Activity activity;
    private View[] views;
    private CustomViewCallback customViewCallback;
    private ViewGroup container;

    /**
     * Arrays and container are kept as given; both must be non-null, since each callback walks
     * views and changes container.
     */
    public VideoChromeClient(Activity activity, View[] views, ViewGroup container) {
        this.activity = activity;
        this.views = views;
        this.container = container;
    }

    /***
     * 切换屏幕方向
     * */
    private void toggleOrientation() {
        // Toggles rather than sets: entering in portrait requests landscape and leaving then
        // requests portrait, but entering in landscape requests portrait.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /*
    * 原生WebView设置播放视频的方法，参考html5
    * */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebViewVideo(Activity activity, WebView webview) {
        /*
         * 处理视频WebView的全屏
         */
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // HTML5 video in a WebView needs hardware acceleration, hence the window flag set first.
        WebSettings settings = webview.getSettings();
        // 如果访问的页面中要与JavaScript交互，则webview必须设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 让JavaScript可以自动打开windows
        // 设置是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
        try {
            // Called by reflection; if the method is missing, the exception is printed and the
            // setting keeps its default.
            settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class).invoke(settings, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 支持插件

        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置启用或禁用webview中的DOM存储API。
        settings.setDomStorageEnabled(true);
        // 在5.0上必须配置mix content 安卓5.0不再允许我们从安全链接去引用非安全链接
        // 仅对图片、视频等被动内容支持http 和 https混用模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, HTTPS pages may mix in HTTP content only in the WebView's compatibility
            // mode.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is process-wide, so this affects every WebView in the app.
        cookieManager.setAcceptCookie(true);

    }

    @Override
    public void onHideCustomView() {
        // 切换屏幕方向
        toggleOrientation();
        // 显示所有View
        for (View view : views) {
            // Restores each view hidden in onShowCustomView.
            view.setVisibility(View.VISIBLE);
        }
        // 隐藏Video容器
        container.setVisibility(View.GONE);
        // 移除Video的View
        container.removeAllViews();
        // 通知WebView自定义视图已隐藏
        customViewCallback.onCustomViewHidden();
        super.onHideCustomView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // 切换屏幕方向
        toggleOrientation();
        // 隐藏所有View
        for (View v : views) {
            // Hides the page's other views so the video container fills the screen.
            v.setVisibility(View.GONE);
        }
        // 显示Video容器
        container.setVisibility(View.VISIBLE);
        // 将Video加入容器
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kept so onHideCustomView can tell the WebView the full-screen view is gone.
        customViewCallback = callback;
        super.onShowCustomView(view, callback);
    }
}
