/*
 * Tab title for a MagicIndicator navigator. onSelected and onDeselected switch both colour and
 * text size at once. onEnter and onLeave change only the size, interpolating between the normal
 * and selected sizes by the scroll percentage. All sizes are in sp.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of a MagicIndicator whose colour and text size follow the page: it grows from the
 * normal size to the selected size while its page scrolls in, and shrinks back as it leaves.
 */
public class ScaleTitleView extends AppCompatTextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;
    /**
     * Sizes in sp: 16 by default for normal and 18 for selected.
     */
    private float mNormalSize = 16;
    private float mSelectedSize = 18;

    public ScaleTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10 dp of horizontal padding, converted to pixels with the screen density.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied right away, so the title shows the normal colour before any selection event.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        // Stored only; this colour appears at the next onSelected.
        mSelectedColor = selectedColor;
    }

    public void setmNormalSize(float normalSize) {
        mNormalSize = normalSize;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    public void setmSelectedSize(float selectedSize) {
        mSelectedSize = selectedSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Shrinks from selected size to normal size: with 18 and 16, leavePercent 0.5 gives 17 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize + (mNormalSize - mSelectedSize) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Grows the other way: enterPercent 0.25 gives 16 + 2 * 0.25 = 16.5 sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize + (mSelectedSize - mNormalSize) * enterPercent);
    }
}
