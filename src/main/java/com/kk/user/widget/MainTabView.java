/*
 * Builds one bottom tab in code. A 24 dp icon has an 8 dp red dot pinned to its top-right corner
 * inside a frame, with a small label below. Setters return this for chaining. setTextFocus
 * switches the label colour and sets the selected state on both the icon and the tab, so selector
 * drawables on either can react.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.tool.util.DensityUtil;

/**
 * 首页底部的一个 Tab：上面图标、下面文字；setTextFocus(true) 时为选中状态。
 */
public class MainTabView extends LinearLayout {
    /**
     * Label colour when selected; NORMAL_COLOR is used otherwise and at construction.
     */
    private static final int FOCUS_COLOR = Color.parseColor("#FF6E1E");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final ImageView iconView;
    private final TextView textView;
    private final View dotView;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        // Both constructors end here, so tabs created in code and from XML are built the same way.
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpTopx(context, 4);
        setPadding(0, padding, 0, padding);
        iconView = new ImageView(context);
        int size = DensityUtil.dpTopx(context, 24);
        // The frame lets the dot overlap the icon instead of sitting beside it.
        FrameLayout iconFrame = new FrameLayout(context);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(size, size));
        dotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dotView.setBackground(dot);
        dotView.setVisibility(GONE);
        int dotSize = DensityUtil.dpTopx(context, 8);
        // TOP | END pins the dot to the frame's top-right corner.
        iconFrame.addView(dotView, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
        // The frame is half a dot wider than the icon. In dp: 24 + 4 = 28 wide, with the icon at
        // 0-24 and the dot at 20-28, so the dot straddles the icon's right edge.
        addView(iconFrame, new LayoutParams(size + dotSize / 2, size));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(NORMAL_COLOR);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public MainTabView setImageResource(int resId) {
        iconView.setImageResource(resId);
        return this;
    }

    public MainTabView setTextContent(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public MainTabView setTextContent(int resId) {
        textView.setText(resId);
        return this;
    }

    /**
     * 图标右上角的小红点（有新消息时显示）。
     */
    public void setDotVisibility(int visibility) {
        // The value goes straight to the view: VISIBLE, INVISIBLE or GONE.
        dotView.setVisibility(visibility);
    }

    public void setTextFocus(boolean focus) {
        textView.setTextColor(focus ? FOCUS_COLOR : NORMAL_COLOR);
        // Selecting the icon lets a state-list image switch to its selected picture.
        iconView.setSelected(focus);
        setSelected(focus);
    }
}
