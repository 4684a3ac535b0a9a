/*
 * Draws a standard ProgressBar turned a quarter turn so it fills vertically, by swapping width and
 * height when it measures, sizes and draws.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

//纵向progressbar
public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context) {
        super(context);
    }
    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 将进度条旋转90度
        canvas.rotate(-90);
        // 再把旋转后的视图移回原来的位置
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽和高颠倒
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measuring runs with swapped specs, and the result is swapped back so the view takes the
        // vertical space.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass receives the swapped size, which matches the horizontal layout that
        // onDraw then rotates.
        super.onSizeChanged(h, w, oldw, oldh);
    }
}
