/*
 * Extends ScrollView to report edge gestures to a ScrollListener: a pull down while at the top
 * (onTopDropDown), a push up while at the bottom (onBottomDropUp), and onTop and onBottom as the
 * scroll position changes. dropCount limits drop events to one per gesture, and both touch
 * handlers reset it on ACTION_DOWN. onInterceptTouchEvent compares each move with the previous one
 * and returns true to take the gesture from children. onTouchEvent instead measures from the down
 * position. The content height comes from the first child, captured in onFinishInflate.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.kk.user.callback.ScrollListener;

/**
 * 处理ScrollView的过度滑动监听接口
 */

public class CustomerScrollView extends ScrollView {

    public CustomerScrollView(Context context){
        super(context);
    }

    public CustomerScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CustomerScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    private ScrollListener scrollListener = null;

    private ScrollDirection scrollDirection = ScrollDirection.NONE;

    /**
     * Scroll offsets at the previous and the current MOVE seen by onTouchEvent.
     */
    private float prevScrollY = 0.0F;

    private float currentScrollY = 0.0F;

    /**
     * Y of the last ACTION_DOWN; reset to 0 on ACTION_UP, and 0 is treated as no down recorded.
     */
    private float downY = 0.0F;

    private float moveY = 0.0F;

    /**
     * Drop events already fired in this gesture; a drop callback fires only while it is 0.
     */
    private int dropCount = 0;

    public enum ScrollDirection {
        NONE, UP, DOWN
    }

    /**
     * Relies on contentView, which only onFinishInflate sets, so the view must be inflated with at
     * least one child.
     */
    public int getContentViewHeight() {
        return contentView.getHeight();
    }

    public ScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * Limits onTop to once per gesture; both touch handlers reset it on ACTION_DOWN.
     */
    private int topCount = 0;

    private float touchY = 0.0F;
    private float lastTouchY = 0.0F;
    /**
     * Compares each MOVE with the previous one. With a touch slop of 8 px, a step from y 100 to
     * 110 at scrollY 0 fires onTopDropDown and intercepts the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dropCount = 0;
                topCount = 0;
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = ev.getY();
                if(touchY - lastTouchY >= 1.0F * ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                    if(getScrollY() == 0 && dropCount == 0) {
                        if (null != scrollListener) {
                            scrollListener.onTopDropDown();
                        }
                        dropCount += 1;
                        return true;
                    }
                }else if((lastTouchY - touchY) >= 1.0F * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // If the content fits inside the view, any upward step counts as a bottom
                    // drop.
                    if(getContentViewHeight() <= getHeight()){
                        if (triggerBottomDrop()) return true;
                    }else{
                        if(getContentViewHeight() == getScrollY() + getHeight()
                                && triggerBottomDrop()) {
                            return true;
                        }
                    }
                }
                // Reached only when no drop fired, so the next comparison is made against this
                // move.
                lastTouchY = touchY;
                break;
            case MotionEvent.ACTION_UP:
                touchY = 0.0F;
                lastTouchY = 0.0F;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Fires onBottomDropUp once per gesture and reports whether it fired, so the caller knows
     * whether to intercept.
     */
    private boolean triggerBottomDrop() {
        if (dropCount == 0) {
            if (null != scrollListener) {
                scrollListener.onBottomDropUp();
            }
            dropCount += 1;
            return true;
        }
        return false;
    }

    private View contentView;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener){
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
            if(getScrollY() == 0 && topCount == 0) {
                scrollListener.onTop();
                topCount += 1;
            }
        }

        // onBottom fires whenever the bottom edge of the content meets the bottom of the view,
        // even without a listener for onScrollChanged.
        if(getContentViewHeight() == (getScrollY() + getHeight())){
            if (null != scrollListener){
                scrollListener.onBottom(t);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                prevScrollY = getScrollY();
                dropCount = 0;
                topCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = ev.getY();
                currentScrollY = getScrollY();

                // Unless both offsets are 0, only a push up at the bottom, measured from the down
                // position, counts.
                if(prevScrollY != 0 || currentScrollY != 0){
                    if((currentScrollY + getHeight()) == getContentViewHeight() && dropCount == 0){
                        if(downY - moveY > 1.0F * ViewConfiguration.get(getContext()).getScaledTouchSlop()){
                            if (null != scrollListener) {
                                scrollListener.onBottomDropUp();
                            }
                            dropCount += 1;
                        }
                    }
                }else{
                    // At scrollY 0, a drag beyond the slop from downY fires one top or bottom
                    // drop, whichever direction comes first.
                    if (downY != 0.0F && dropCount == 0 && (moveY - downY) > 1.0F * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        if (null != scrollListener) {
                            scrollListener.onTopDropDown();
                        }
                        dropCount += 1;
                    }

                    if(downY != 0.0F && dropCount == 0 && (downY - moveY) > 1.0F * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        if (null != scrollListener) {
                            scrollListener.onBottomDropUp();
                        }
                        dropCount += 1;
                    }
                }

                prevScrollY = currentScrollY;
                break;
            case MotionEvent.ACTION_UP:
                downY = 0.0F;
                moveY = 0.0F;
                dropCount = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
