package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AVLoadingIndicatorView, which no registry serves: a loading mark of three dots that
 * pulse in turn while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    private static final long FRAME_MS = 120;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            frame = (frame + 1) % 3;
            invalidate();
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as indicatorColor and indicatorName are ignored in this stub, unlike
     * AVLoadingIndicatorView, which reads them; the dots stay white until setIndicatorColor is
     * called.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(tick);
        if (visibility == VISIBLE && getVisibility() == VISIBLE && isAttachedToWindow()) {
            postDelayed(tick, FRAME_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            postDelayed(tick, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w / 6f, h / 2f);
        for (int i = 0; i < 3; i++) {
            float scale = i == frame ? 1f : 0.6f;
            canvas.drawCircle(w / 6f * (2 * i + 1), h / 2f, r * scale, paint);
        }
    }
}
