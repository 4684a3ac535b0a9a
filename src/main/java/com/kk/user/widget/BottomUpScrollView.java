/*
 * A NestedScrollView that leaves horizontal drags to its children and reports top, bottom and
 * other scroll positions to one registered listener. onInterceptTouchEvent records the down point.
 * Once a move goes farther sideways than both the touch slop and its vertical distance, it stops
 * intercepting for the rest of that gesture. onScrollChanged checks the position after each scroll
 * and keeps a counter so the bottom callback fires once per arrival.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class BottomUpScrollView extends NestedScrollView {

    private float downX;
    private float downY;
    private int touchSlop ;

    /**
     * Set when the current gesture is judged horizontal; it is reset on down, up and cancel.
     */
    private boolean intercepted;

    public interface ScrollListener {

        void onScrolledToTop();
        void srollToBottom();
        void scroll();
    }

    private ScrollListener listener;

    /**
     * Only one listener is kept; a new registration replaces the old one.
     */
    public void registerOnScrollViewScrollToBottom (ScrollListener listener) {
        this.listener = listener;
    }


    //解绑
    public void unRegisterOnScrollViewScrollToBottom () {
        listener = null;
    }

    public BottomUpScrollView(@NonNull Context context) {
        super(context);
        // Reading the slop from ViewConfiguration scales it for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BottomUpScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downY = ev.getY();
                this.downX = ev.getX();
                this.intercepted = false;
                break;

            case MotionEvent.ACTION_UP:
                this.intercepted = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                this.intercepted = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (this.intercepted) {
                    // Once a gesture is judged horizontal, every later move of it is left to the
                    // children without calling super.
                    return false;
                }

                final float moveY = ev.getY();
                final float moveX = ev.getX();

                // touchSlop is the system touch slop set in the constructors. A move counts as
                // horizontal when its horizontal distance exceeds both it and the vertical one.
                final float yDiff = Math.abs(moveY - this.downY);
                final float xDiff = Math.abs(moveX - this.downX);

                // 横向滑动时不拦截
                if (xDiff > this.touchSlop && xDiff > yDiff) {
                    this.intercepted = true;
                    // Returning before super is called keeps the view from starting a vertical
                    // drag on this event.
                    return false;
                }
                break;
        }

        // Down, up and cancel events, and moves that are not horizontal, go through the normal
        // vertical handling.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Counts consecutive scroll callbacks at the bottom; any position away from the bottom and top
     * resets it to 0.
     */
    private int bottomHitCount;
    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (getScrollY() == 0) {

            if (listener != null){
                listener.onScrolledToTop();
            }
            // Returning here skips scroll() and leaves bottomHitCount as it is.
            return;
        }
        // NestedScrollView holds a single child, whose height is the full scrollable content
        // height.
        View mChildView = getChildAt(0);
        // 可见高度加滚动距离等于内部View高度时即滚动到底部
        if (getHeight() + getScrollY() == mChildView.getHeight()) {

            bottomHitCount++;//只有第一次回调时触发 方法 当第二次不触发

            // Example: view height 800 and child 2000. At scrollY 1200, 800 + 1200 equals 2000, so
            // the count becomes 1 and srollToBottom fires. Further callbacks at 1200 raise it to
            // 2, 3 and stay silent until a scroll away resets it.
            if ((bottomHitCount == 1)&&(listener != null)){
                listener.srollToBottom();
            }
        } else {
            //重置
            bottomHitCount = 0;
            if (listener != null){
                // Called for every position that is neither the top nor the exact bottom.
                listener.scroll();
            }
        }
    }
}
