package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that the finger does not scroll: only the code moves it (smoothScrollBy), so the
 * page shows the part the screen chooses.
 */
public class MyNoScrollView extends ScrollView {

    public MyNoScrollView(Context context) {
        super(context);
    }

    public MyNoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
