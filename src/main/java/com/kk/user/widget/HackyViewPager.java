/*
 * Swallows the IllegalArgumentException that ViewPager's own touch handling can throw during
 * multi-touch. The affected event is then reported as neither intercepted nor consumed.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的ViewPager：页内图片缩放时多指触摸可能让ViewPager抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉该异常，不拦截这次触摸。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // On the exception, returning false leaves the gesture with the child page (for
            // example a zoomed image) instead of crashing the view tree.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
