/*
 * Vertical tab item built in code: a centred 15 sp title above a short line. setTitle,
 * setTextColor and setBottomLineHeight change the title and the line. The fixed ids let other code
 * find the item and its line with findViewById.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.tool.util.DensityUtil;
import com.kk.user.R;

/**
 * ViewPagerIndicator 的一个标签：文字和下面的横线（id 为 tab_bottom_line_1）。
 */
public class TabView extends LinearLayout {
    private final TextView titleView;
    private final View bottomLine;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every TabView gets this same id.
        setId(R.id.tab_item_layout);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Height 0 with weight 1 lets the title take all the height the line does not use.
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        bottomLine = new View(context);
        bottomLine.setId(R.id.tab_bottom_line_1);
        // The line is 24 dp wide and 2 dp high by default; this class gives it no background.
        addView(bottomLine, new LayoutParams(DensityUtil.dpTopx(context, 24), DensityUtil.dpTopx(context, 2)));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBottomLineHeight(int height) {
        // The height is in pixels; the width stays at 24 dp.
        LayoutParams lp = (LayoutParams) bottomLine.getLayoutParams();
        lp.height = height;
        bottomLine.setLayoutParams(lp);
    }
}
