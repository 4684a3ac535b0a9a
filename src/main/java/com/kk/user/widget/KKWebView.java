/*
 * WebView that applies fixed settings on construction and passes every URL given to either loadUrl
 * overload through toServerUrl before loading it.
 */
package com.kk.user.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.kk.http.core.HttpConfig;
import com.kk.user.api.UrlBuilder;

import java.net.URI;
import java.util.Map;

/**
 * 应用内的 WebView：开启 JavaScript、DOM 存储，页面按宽度自适应，用户代理里加上应用标识。
 * 自己服务器的页面经服务器地址设置加载：相对路径补上当前的服务器地址，
 * 路径以 /kas/ 开头的绝对地址换成设置里的服务器（UrlBuilder.serverUrl）；
 * 其他网站的地址以及 javascript:、file: 等地址原样加载。
 */
public class KKWebView extends WebView {

    public KKWebView(Context context) {
        super(context);
        init();
    }

    public KKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        String ua = settings.getUserAgentString();
        // Appends the app token after the existing user agent with a space; a null user agent
        // gives the token alone.
        settings.setUserAgentString((ua == null ? "" : ua + " ") + "KKUser");
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(toServerUrl(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(toServerUrl(url), additionalHttpHeaders);
    }

    /**
     * 例："report/1.html" → 当前服务器地址（…/kas/）+ "report/1.html"，"/kas/a.html" 按服务器根目录解析；
     * "https://ss.service.example/kas/a.html" 在设置了服务器时 → 该服务器的 /kas/a.html。
     */
    static String toServerUrl(String url) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // No scheme means a relative path, which is completed against the current server address.
        if (scheme == null) {
            String base = HttpConfig.getInstance().baseURl();
            if (base == null) {
                // Without a base URL from HttpConfig, UrlBuilder builds the full address; if that
                // gives null, the input is loaded as given.
                String full = UrlBuilder.getReqeust(url);
                return full == null ? url : full;
            }
            try {
                // URI.resolve appends a plain relative path to the base's directory, while a path
                // starting with / replaces the base's path. A malformed base or path throws
                // IllegalArgumentException, and the input is then returned unchanged.
                return URI.create(base).resolve(url).toString();
            } catch (IllegalArgumentException e) {
                return url;
            }
        }
        // Only http or https, compared case-insensitively, with a path starting /kas/ is
        // rewritten; any other scheme or path is loaded as given.
        if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getPath() != null && uri.getPath().startsWith("/kas/")) {
            return UrlBuilder.serverUrl(url);
        }
        return url;
    }
}
