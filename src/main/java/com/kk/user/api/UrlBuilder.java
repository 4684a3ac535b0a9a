/*
 * Builds absolute request URLs from relative paths. serverUrl swaps in a host override, getReqeust
 * prefixes the configured base and appends encoded key-value pairs as a query string, and
 * getReqeustHttps only prefixes the base. Both prefix methods read HttpConfig's base URL at call
 * time, not once.
 */
package com.kk.user.api;

import android.text.TextUtils;

import com.kk.http.core.HttpConfig;
import com.kk.tool.util.LogUtils;

import java.net.URLEncoder;

import okhttp3.HttpUrl;

public class UrlBuilder {

    /**
     * The server setting: when the system property kk.server is set (e.g. http://127.0.0.1:8080/),
     * its scheme, host and port replace those of the given base URL, which keeps its path.
     */
    public static String serverUrl(String baseUrl) {
        String server = System.getProperty("kk.server");
        HttpUrl base = HttpUrl.parse(baseUrl);
        HttpUrl host = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        // If either URL fails to parse, or no override is set, the base comes back unchanged.
        if (base == null || host == null) {
            return baseUrl;
        }
        return base.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    public static String getReqeust(String url, String... args) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // args are read as alternating key and value, so an odd count leaves the last key without
        // a value and the method returns null; for example ("a", "1", "b") gives null.
        if (args != null && (args.length % 2 != 0)) {
            return null;
        }
        StringBuilder urlBuilder = new StringBuilder();
        // Any url starting with "http", which includes "https", counts as absolute and gets no
        // prefix.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            if (HttpConfig.getInstance().baseURl() != null) {
                urlBuilder.append(HttpConfig.getInstance().baseURl());
            } else {
                urlBuilder.append("https://server.example/kas/");
            }
        }
        urlBuilder.append(url);
        for (int i = 0; i < args.length; i = i + 2) {
            String key = args[i];
            String value = args[i + 1];
            // Example: ("list", "page", "2", "q", "a b") gives base + "list?page=2&q=a+b", since
            // URLEncoder turns the space into a plus.
            if (i == 0) {
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }
            urlBuilder.append(URLEncoder.encode(key));
            urlBuilder.append("=");
            urlBuilder.append(URLEncoder.encode(value));
        }
        LogUtils.e("root url:" + urlBuilder.toString());
        return urlBuilder.toString();
    }

    public static String getReqeustHttps(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder urlBuilder = new StringBuilder();
        // Uses the same prefix rule as getReqeust but has no fallback base and no query
        // parameters. An absolute url comes back as the same string.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            urlBuilder.append(HttpConfig.getInstance().baseURl());
            urlBuilder.append(url);
        } else {
            return url;
        }

        return urlBuilder.toString();
    }
}
