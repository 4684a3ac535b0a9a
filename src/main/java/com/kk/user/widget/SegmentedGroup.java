/*
 * RadioGroup that lays out its RadioButton children in a row and styles them as joined segments.
 * updateBackground gives each button a state-list background, filled with TINT when checked and
 * white otherwise, always with a TINT outline. Only the outer corners of the first and last
 * children are rounded. It runs once after inflation, so children added later need another call.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kk.tool.util.DensityUtil;

/**
 * 分段选择按钮组（RadioGroup）：横排的 RadioButton 画成一组相连的按钮，选中的一段填充主色。
 */
public class SegmentedGroup extends RadioGroup {
    private static final int TINT = Color.parseColor("#FF6E1E");

    public SegmentedGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    /**
     * 按当前的子按钮重新设置每段的背景和文字颜色。
     */
    public void updateBackground() {
        int count = getChildCount();
        float radius = DensityUtil.dpTopx(getContext(), 4);
        int stroke = DensityUtil.dpTopx(getContext(), 1);
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            // Only index 0 gets rounded left corners and only the last index gets rounded right
            // ones; a single child gets both. The index counts every child, not just RadioButtons.
            float left = index == 0 ? radius : 0;
            float right = index == count - 1 ? radius : 0;
            // GradientDrawable radii are x/y pairs in clockwise order: top-left, top-right,
            // bottom-right, bottom-left.
            float[] radii = {left, left, right, right, right, right, left, left};
            StateListDrawable states = new StateListDrawable();
            // The checked state must be added before the empty catch-all state, because
            // StateListDrawable uses the first entry that matches.
            states.addState(new int[]{android.R.attr.state_checked}, segment(radii, stroke, TINT));
            states.addState(new int[]{}, segment(radii, stroke, Color.WHITE));
            child.setBackground(states);
            RadioButton button = (RadioButton) child;
            // Removes the radio circle so only the segment background shows.
            button.setButtonDrawable(null);
            // Text is white on the filled checked segment and TINT on the white unchecked one.
            button.setTextColor(new android.content.res.ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}}, new int[]{Color.WHITE, TINT}));
        }
    }

    private static GradientDrawable segment(float[] radii, int stroke, int fill) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadii(radii);
        d.setColor(fill);
        d.setStroke(stroke, TINT);
        return d;
    }
}
