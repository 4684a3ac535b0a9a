/*
 * Touch layer that feeds every event into a GestureDetector and turns the results into listener
 * calls. Each gesture starts in onDown, which clears the scroll direction and stores the start x.
 * The first scroll step fixes the direction for the rest of the gesture, and vertical scrolls are
 * routed by which half the finger started in. onGestureEnd fires on release only after a scroll,
 * and once the view is hidden with End, show does nothing until reset.
 */
package com.kk.user.presentation.live.widget.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.kk.user.live.listener.ScreenModeView;

/**
 * 直播画面上的手势层：单击、双击、左右滑动、左半边/右半边上下滑动，结果交给 OnGestureListener
 */
public class GestureView extends View implements ScreenModeView {

    private final GestureDetector detector;
    private OnGestureListener listener;
    /**
     * null means no hide is in effect; End stays until reset.
     */
    private ScreenModeView.HideMode hideType = null;
    private boolean multiWindow = false;
    /**
     * 一次滑动只认一个方向：0 未定，1 水平，2 垂直
     */
    private int scrollMode = 0;
    private float downX;

    public GestureView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollMode = 0;
                downX = e.getX();
                // Returning true makes onTouchEvent claim ACTION_DOWN, so the rest of the gesture
                // reaches this view.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes, so a double tap never also
                // counts as a single tap.
                if (listener != null) listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (listener == null || e1 == null) return false;
                if (scrollMode == 0) {
                    // Ties go horizontal; e.g. a first step of distanceX 3 and distanceY -5 picks
                    // vertical, which is kept until the next down.
                    scrollMode = Math.abs(distanceX) >= Math.abs(distanceY) ? 1 : 2;
                }
                if (scrollMode == 1) {
                    // Passes the start and current positions rather than the step delta, so the
                    // listener gets the total offset.
                    listener.onHorizontalDistance(e1.getX(), e2.getX());
                } else if (downX < getWidth() / 2f) {
                    listener.onLeftVerticalDistance(e1.getY(), e2.getY());
                } else {
                    listener.onRightVerticalDistance(e1.getY(), e2.getY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Taps leave scrollMode at 0, so they never trigger onGestureEnd.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrollMode != 0) {
            scrollMode = 0;
            if (listener != null) listener.onGestureEnd();
        }
        return handled || super.onTouchEvent(event);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /**
     * 多窗口模式下不响应手势
     */
    public void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
        setEnabled(!multiWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false leaves events unclaimed, so views beneath receive them instead.
        return !multiWindow && super.dispatchTouchEvent(event);
    }

    public void setHideType(ScreenModeView.HideMode hideType) {
        this.hideType = hideType;
    }

    @Override
    public void setScreenModeStatus(int screenSetting) {
    }

    /**
     * 课程结束后（End）不再显示
     */
    @Override
    public void show() {
        if (hideType == ScreenModeView.HideMode.End) {
            return;
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void hide(ScreenModeView.HideMode mode) {
        // End is never overwritten, e.g. hide(End) followed by hide with another mode still keeps
        // End.
        if (hideType != ScreenModeView.HideMode.End) {
            hideType = mode;
        }
        setVisibility(GONE);
    }

    @Override
    public void reset() {
        // The only place that clears End.
        hideType = null;
        scrollMode = 0;
        setVisibility(VISIBLE);
    }

    public interface OnGestureListener {
        void onHorizontalDistance(float downX, float nowX);

        void onLeftVerticalDistance(float downY, float nowY);

        void onRightVerticalDistance(float downY, float nowY);

        void onGestureEnd();

        void onSingleTap();

        void onDoubleTap();
    }
}
