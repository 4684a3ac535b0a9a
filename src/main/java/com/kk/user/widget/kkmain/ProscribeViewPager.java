/*
 * Makes touch interception and touch handling both depend on one static flag. When the flag is
 * false, swipes pass through to the pages or up to the parent. Being static, the flag applies to
 * every instance at once.
 */
package com.kk.user.widget.kkmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动翻页的 ViewPager：canScroll 为 false 时不响应滑动，只能通过代码或标签切换页面。
 */
public class ProscribeViewPager extends ViewPager {
    /** 是否允许滑动翻页 */
    public static boolean canScroll = true;

    public ProscribeViewPager(Context context) {
        super(context);
    }

    public ProscribeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps ViewPager from seeing the event at all, so it never starts
        // tracking a drag while scrolling is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
