/*
 * Holds the shared state of a scale (ruler) view, with a range of 0 to 300 by default, a 10dp tick
 * spacing, an 8dp height unit and a Scroller, and leaves the geometry and the drawing to
 * subclasses. Each constructor runs init, which sets these sizes and the paint and then calls the
 * subclass's computeSize. Every frame, onDraw gives all three draw steps one shared Paint and
 * calls them in a fixed order, so later steps paint over earlier ones. Motion goes through
 * smoothScrollBy, and computeScroll then moves the view frame by frame until the Scroller is done.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.kk.tool.util.DensityUtil;

/**
 * 刻度尺基类。
 */
public abstract class BaseScaleView extends View {

    public interface OnScaleScrollListener {
        void onScaleScroll(int scale);
    }

    protected int maxScale = 300;
    protected int minScale = 0;
    protected int currentScale;
    protected int viewWidth;
    protected int scaleSpacing;
    protected int heightUnit;
    protected int textBottomMargin;
    protected int labelMode = 0;
    protected int totalWidth;
    protected int totalHeight;
    protected Scroller scroller;
    protected int lastTouchX;
    protected int lastScale;
    protected int midScale;
    protected OnScaleScrollListener scrollListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseScaleView(Context context) {
        super(context);
        init(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * computeSize is called from the base constructor, before the subclass's own field
     * initializers run, so it can rely only on the fields set above and on constructor-independent
     * values.
     */
    private void init(Context context) {
        scaleSpacing = DensityUtil.dpTopx(context, 10);
        heightUnit = DensityUtil.dpTopx(context, 8);
        scroller = new Scroller(context);
        paint.setStrokeWidth(DensityUtil.dpTopx(context, 1));
        paint.setTextAlign(Paint.Align.CENTER);
        computeSize();
    }

    /**
     * 计算刻度的总宽度和高度。
     */
    protected abstract void computeSize();

    protected abstract void drawExtras(Canvas canvas, Paint paint);

    protected abstract void updateCurrentScale(Canvas canvas, Paint paint);

    protected abstract void drawScale(Canvas canvas, Paint paint);

    protected abstract int getColor();

    public void setOnScrollListener(OnScaleScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is reset at the start of every frame, so a color change one draw step makes on
        // the shared Paint does not carry into the next frame's drawScale.
        paint.setColor(getColor());
        drawScale(canvas, paint);
        updateCurrentScale(canvas, paint);
        drawExtras(canvas, paint);
    }

    public void smoothScrollBy(int dx, int dy) {
        // Starting from the final position, not the current one, makes calls during a running
        // scroll add up: two calls of dx 50 end 100 px from where the first began.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs; postInvalidate asks for another
        // frame, and that frame calls computeScroll again, which repeats until the Scroller
        // reports it is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
