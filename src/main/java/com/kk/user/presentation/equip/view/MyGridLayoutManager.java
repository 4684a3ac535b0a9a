/*
 * GridLayoutManager whose vertical scrolling can be switched off and on at runtime, while keeping
 * the usual orientation rules.
 */
package com.kk.user.presentation.equip.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold: a false flag blocks scrolling even in a vertical grid, and a
        // true flag still defers to the orientation.
        return scrollEnabled && super.canScrollVertically();

    }

    /**
     * Defaults to true; the change applies the next time canScrollVertically is asked.
     */
    public void setScrollEnabled(boolean flag) {

        this.scrollEnabled = flag;

    }
}
