/*
 * Lets the hosting page decide whether a pull-down refreshes. The constructor walks the context
 * chain once to find a ScrollUpChecker and keeps it. canChildScrollUp then asks that checker, or
 * falls back to SwipeRefreshLayout's own test when none was found.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新布局。所在页面（Context）实现了 ScrollUpChecker 时，子视图能否继续上滑由页面决定，
 * 否则按 SwipeRefreshLayout 的默认判断。
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface ScrollUpChecker {
        /**
         * @return true 表示内容还能向上滚动，此时下拉不触发刷新
         */
        boolean canSwipeRefreshChildScrollUp();
    }

    private final ScrollUpChecker scrollUpChecker;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context base = context;
        // Unwraps wrappers such as a themed ContextThemeWrapper until it reaches a ScrollUpChecker
        // or a non-wrapper context; the next == base check stops a wrapper that returns itself
        // from looping forever.
        while (base instanceof ContextWrapper && !(base instanceof ScrollUpChecker)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == base) {
                break;
            }
            base = next;
        }
        scrollUpChecker = base instanceof ScrollUpChecker ? (ScrollUpChecker) base : null;
    }

    @Override
    public boolean canChildScrollUp() {
        // The checker's answer replaces the default entirely: true means the content can still
        // scroll up, and a pull-down then does not refresh.
        if (scrollUpChecker != null) {
            return scrollUpChecker.canSwipeRefreshChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
