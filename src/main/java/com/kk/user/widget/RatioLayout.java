/*
 * Derives the missing dimension from a width-to-height ratio when only one dimension arrives as
 * EXACTLY, then lets RelativeLayout measure normally. The ratio comes from XML in the constructor
 * or from setRatio.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.kk.user.R;

public class RatioLayout extends RelativeLayout {

    /**
     * Content width divided by content height, with padding excluded. A value of 0 turns the ratio
     * logic off, so measuring passes straight through.
     */
    private float ratio = 0.0f;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first attribute of the RatioLayout styleable; when it is absent the ratio
        // is 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        ratio = typedArray.getFloat(0, 0.0f);

        // Recycling returns the TypedArray to the framework pool, so it must not be read after
        // this.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int desireWidth = widthSize - (getPaddingLeft() + getPaddingRight());
        int desireHeight = heightSize - (getPaddingTop() + getPaddingBottom());
        // Example: an exact width of 300 with 10 padding on each side and a ratio of 1.4 gives
        // (280/1.4)+0.5 = 200.5, cast to 200, plus 20 padding, so the height is exactly 220. The
        // +0.5 rounds instead of truncating. When both dimensions or neither are exact, the specs
        // are left unchanged.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0.0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((desireWidth / ratio) + 0.5f) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0.0f) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((desireHeight * ratio) + 0.5f) + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
