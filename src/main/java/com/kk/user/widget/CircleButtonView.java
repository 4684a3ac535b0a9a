/*
 * Touch events drive two paths through shared state. ACTION_DOWN records downTime and posts
 * longPressStart, and whether that runnable has already run (longPressing) decides at release
 * between a tap and a held press. A held press starts progressAnimator, whose updates write
 * progress and redraw the view. onDraw paints the filled disc, an arc from twelve o'clock whose
 * sweep follows progress, and the content description as centred text. On release, stopProgress
 * cancels a running ring, and a press that never became a hold goes to the click listener.
 */
package com.kk.user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 跑步页的圆形按钮：点一下回调 OnCircleClickListener；按住时外圈进度走满 maxTime 毫秒即算一次长按完成，
 * 完成后状态翻转（锁定/解锁）并回调 onRecordFinishedListener(新状态)；不到 minTime 就松手回调 onNoMinRecord。
 */
public class CircleButtonView extends View {

    /** 按下超过这个时间才算长按开始 */
    private static final long LONG_PRESS_DELAY = 300;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int maxTime = 1500;
    private int minTime = 500;
    private float progress;
    private boolean checked;
    private boolean longPressing;
    private long downTime;
    private ValueAnimator progressAnimator;

    private OnCircleClickListener clickListener;
    private CircleButtonListener longClickListener;

    /**
     * Runs only if no UP or CANCEL removes it within the 300 ms delay; longPressing is set before
     * the callback and the animator so both the release branch and the update listener see a held
     * press.
     */
    private final Runnable longPressStart = new Runnable() {
        @Override
        public void run() {
            longPressing = true;
            if (longClickListener != null) {
                longClickListener.onLongClick();
            }
            startProgress();
        }
    };

    public CircleButtonView(Context context) {
        this(context, null);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.parseColor("#EA5500"));
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    public void setOnClickListener(OnCircleClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClickListener(CircleButtonListener listener) {
        longClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on each new press so a flag left over from an earlier gesture cannot
                // turn this one into a hold.
                downTime = System.currentTimeMillis();
                longPressing = false;
                postDelayed(longPressStart, LONG_PRESS_DELAY);
                // Returning true for DOWN is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the pending runnable here is what turns a release within 300 ms into a
                // tap.
                removeCallbacks(longPressStart);
                if (longPressing) {
                    // Only time after the long-press delay counts: down at 0 and up at 700 gives
                    // 700 - 0 - 300 = 400 ms, under the default 500, so onNoMinRecord(500) is
                    // sent.
                    long pressed = System.currentTimeMillis() - downTime - LONG_PRESS_DELAY;
                    // If the ring already filled, the state has flipped and the animator has
                    // ended, so releasing does nothing more.
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        stopProgress();
                        if (pressed < minTime && longClickListener != null) {
                            longClickListener.onNoMinRecord(minTime);
                        }
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onClick();
                }
                longPressing = false;
                return true;
            default:
                return true;
        }
    }

    private void startProgress() {
        // Linear 0 to 1 over maxTime, so progress is the held fraction: 750 ms into the default
        // 1500 ms gives 0.5, a half ring.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(maxTime);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
                // The last update reports exactly 1, which calls finishProgress once while the
                // finger is still down.
                if (progress >= 1f && longPressing) {
                    finishProgress();
                }
            }
        });
        progressAnimator.start();
    }

    private void finishProgress() {
        // The ring is cleared right after completion, and checked toggles once per completed hold.
        progress = 0;
        invalidate();
        checked = !checked;
        if (longClickListener != null) {
            longClickListener.onRecordFinishedListener(checked);
        }
    }

    private void stopProgress() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Zero hides the arc, because onDraw draws it only when progress is above 0.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = progressPaint.getStrokeWidth();
        // The stroke straddles the circle's edge, so the stroke width is subtracted to keep the
        // arc inside the view: a 100x80 px view at density 2 has stroke 8 and radius 40 - 8 = 32.
        float radius = Math.min(cx, cy) - stroke;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (progress > 0) {
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(arcRect, -90, 360 * progress, false, progressPaint);
        }
        // The button's word is its content description (set in the layout).
        if (getContentDescription() != null) {
            // ascent is negative, so subtracting half of ascent + descent from the centre puts the
            // text's visual middle on cy.
            canvas.drawText(getContentDescription().toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    /** 点击 */
    public interface OnCircleClickListener {
        void onClick();
    }

    /** 长按：开始、时间太短、走满完成(新状态) */
    public interface CircleButtonListener {
        void onLongClick();

        void onNoMinRecord(int time);

        void onRecordFinishedListener(boolean type);
    }
}
