/*
 * Draws a light grey full ring and, over it, an orange round-capped arc whose sweep is progress
 * out of 100. Both are drawn in the same square oval, centred in the view and sized by the shorter
 * side. setProgress clamps the value and redraws, and onDraw recomputes the oval every frame, so
 * size changes need no extra handling.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.kk.tool.util.DensityUtil;

/**
 * 圆环进度条，进度 0~max（100），从正上方顺时针画。
 */
public class CircleProgressBarView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private final float max = 100;

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = DensityUtil.dpTopx(context, 6);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF6E1E"));
    }

    public void setProgress(double progress) {
        // Out-of-range input is clamped, not rejected: 120 becomes 100, -5 becomes 0, and 37.5 is
        // kept; the double is narrowed to float.
        this.progress = (float) Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke because a stroke straddles its path: for a 200x120
        // px view with a 12 px stroke, size is 120 and the oval spans 46..154 by 6..114.
        float half = backPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The sweep is a share of a full turn: progress 25 gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }
}
