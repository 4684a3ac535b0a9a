package com.kk.user.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新布局。子视图能否继续上滑由 ScrollUpChecker 决定：可以用 setScrollUpChecker 设置，
 * 未设置时若所在页面（Context）实现了 ScrollUpChecker 就用页面本身，都没有时按 SwipeRefreshLayout 的默认判断。
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface ScrollUpChecker {
        /**
         * @return true 表示内容还能向上滚动，此时下拉不触发刷新
         */
        boolean canSwipeRefreshChildScrollUp();
    }

    private ScrollUpChecker scrollUpChecker;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof ScrollUpChecker)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof ScrollUpChecker) {
            scrollUpChecker = (ScrollUpChecker) base;
        }
    }

    public void setScrollUpChecker(ScrollUpChecker scrollUpChecker) {
        this.scrollUpChecker = scrollUpChecker;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChecker != null) {
            return scrollUpChecker.canSwipeRefreshChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
