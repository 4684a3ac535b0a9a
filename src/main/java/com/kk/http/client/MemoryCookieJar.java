/*
 * OkHttp calls saveFromResponse after each response and loadForRequest before each request. Both
 * lock the instance, so calls from different threads never see the map half-updated.
 */
package com.kk.http.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 只存在内存里的 Cookie：按名字、域名和路径覆盖，过期的不再发送
 */
public class MemoryCookieJar implements CookieJar {
    private final Map<String, Cookie> cookies = new HashMap<>();

    /**
     * A new cookie with the same name, domain and path replaces the old one, including a server
     * reply that expires it.
     */
    private static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            cookies.put(key(cookie), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expired cookies are pruned here, across all hosts, on any load rather than when
            // saved.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void clear() {
        cookies.clear();
    }
}
