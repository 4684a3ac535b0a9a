/*
 * Replaces the height constraint in onMeasure so the list measures to the full height of its rows.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 展开全部内容高度的 ExpandableListView，用于放在可滚动的父布局中。
 */
public class MExpandable extends ExpandableListView {

    public MExpandable(Context context) {
        super(context);
    }

    public MExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MExpandable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec, whose top two bits
        // hold the mode. Used as an AT_MOST limit, it lets the list report its whole content
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
