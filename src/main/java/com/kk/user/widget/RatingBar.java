/*
 * Draws five stars as paths and fills them in proportion to a float score, so 3.5 shows three full
 * stars and half of the fourth. setStar clamps and stores the score, then redraws. onMeasure sizes
 * the view from the fixed star size, the gap and the padding. When clickable, touches map the
 * finger's x position to a whole star count, update the score and report it to the listener.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kk.tool.util.DensityUtil;

/**
 * 五角星评分条：共 5 颗星，setStar 设置亮几颗（可以是半颗）；可点击时按手指位置改分并回调。
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }

    private static final int STAR_COUNT = 5;
    /**
     * Score from 0 to STAR_COUNT; a fractional part draws a partly filled star.
     */
    private float star;
    private boolean clickable = true;
    private OnRatingChangeListener listener;
    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int starSize;
    private final int starPadding;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onPaint.setColor(Color.parseColor("#FF9500"));
        offPaint.setColor(Color.parseColor("#E0E0E0"));
        starSize = DensityUtil.dpTopx(context, 16);
        starPadding = DensityUtil.dpTopx(context, 4);
    }

    public void setStar(float star) {
        // Clamps into 0..5, so 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStar(int star) {
        setStar((float) star);
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 16 dp stars and 4 dp gaps the content is 5 * 16 + 4 * 4 = 96 dp wide and 16 dp
        // high. resolveSize then applies the parent's limits.
        int w = STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding + getPaddingLeft() + getPaddingRight();
        int h = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each slot is starSize + starPadding wide, and ceil counts a partly reached slot as a
            // full star. With 16 dp stars and 4 dp gaps, x = 25 dp gives ceil(1.25) = 2.
            int count = (int) Math.ceil(x / (starSize + starPadding));
            // A touch left of the first star (x <= 0) still gives one star, and any x past the
            // last slot gives five, so a touch never sets zero.
            count = Math.max(1, Math.min(STAR_COUNT, count));
            // The listener is called only when the count differs from the stored score, so
            // dragging inside one slot does not call it again.
            if (count != star) {
                setStar(count);
                if (listener != null) {
                    listener.onRatingChange(count);
                }
            }
            return true;
        }
        // Other actions such as cancel are consumed as well.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            float top = getPaddingTop();
            Path path = starPath(left, top, starSize);
            canvas.drawPath(path, offPaint);
            // Fill share of star i. With a score of 3.5, i = 3 gets 0.5 and i = 4 clamps to 0.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps only the left fill share of the star's box, so the coloured star
                // covers just that part of the grey one.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(path, onPaint);
                canvas.restore();
            }
        }
    }

    private static Path starPath(float left, float top, float size) {
        Path path = new Path();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // Inner vertices sit at 40% of the outer radius, which sets how deep the notches are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up at -90 degrees. Even vertices
            // are the outer points and odd ones the inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
