/*
 * Process-wide list of candidate base addresses with a rotating index. Every accessor is
 * synchronized on the instance, so reads and rotation never interleave.
 */
package com.kk.http.retry;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存服务器的候选基础地址，当前地址连不上时轮换到下一个。
 */
public class RetryUrlManager {
    private static volatile RetryUrlManager instance;

    /**
     * Keeps insertion order without duplicates; addAllUrl skips nulls and entries already present.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Index of the active address; only next() changes it, and it stays below the list size.
     */
    private int current;

    private RetryUrlManager() {
    }

    public static RetryUrlManager getInstance() {
        if (instance == null) {
            synchronized (RetryUrlManager.class) {
                if (instance == null) {
                    instance = new RetryUrlManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addAllUrl(String... baseUrls) {
        if (baseUrls == null) {
            return;
        }
        for (String url : baseUrls) {
            if (url != null && !urls.contains(url)) {
                urls.add(url);
            }
        }
    }

    public synchronized String getCurrentUrl() {
        if (urls.isEmpty()) {
            return null;
        }
        // Returns null when no address was added; the modulo only guards the index range.
        return urls.get(current % urls.size());
    }

    /**
     * 换到下一个地址；只有一个地址或没有地址时返回 false。
     */
    public synchronized boolean next() {
        if (urls.size() < 2) {
            return false;
        }
        // Wraps around: with three urls and current 2, next sets current to 0 and returns true.
        current = (current + 1) % urls.size();
        return true;
    }
}
