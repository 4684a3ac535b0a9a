/*
 * Wraps a layout-inflated WebView in a frame so it can be added to an activity as one view. Both
 * constructors inflate the layout, look up the inner WebView, and then configure it. That order
 * matters because initSettings reads the field that initView sets. JavaScript, DOM storage and
 * geolocation are enabled, and a plain WebViewClient keeps link navigation inside this view.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.user.R;

/**
 * WEB导航
 */

public class WebNavigationView extends FrameLayout {
    private Activity activity;
    private WebView webView;

    public WebNavigationView(@NonNull Activity context) {
        super(context);
        this.activity = activity;
        initView();
        initSettings();
    }

    public WebNavigationView(@NonNull Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = activity;
        initView();
        initSettings();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_webview_navigation, this);
        // Expects the inflated layout to contain a WebView with this id; otherwise initSettings
        // fails on a null field.
        webView = (WebView)findViewById(R.id.view_webview);
    }

    private void initSettings() {
        WebSettings ws = webView.getSettings();
        ws.setGeolocationEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            //配置权限（同样在WebChromeClient中实现）
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to the requesting origin without prompting the user. The false
                // third argument means the grant is not retained, so each request is granted again
                // here.
                callback.invoke(origin, true, false);//第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
    }


    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

}
