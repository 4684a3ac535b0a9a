/*
 * ScrollView that reports each new vertical scroll position to a single optional listener from
 * onScrollChanged.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把当前的纵向滚动距离告诉监听器。
 */
public class MyDistanceScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public MyDistanceScrollView(Context context) {
        super(context);
    }

    public MyDistanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDistanceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new absolute scrollY, not the change since the last call; the old position
            // is not passed on. This also fires for scrolls made in code, since onScrollChanged
            // runs on any scroll change.
            onScrollListener.onScroll(t);
        }
    }
}
