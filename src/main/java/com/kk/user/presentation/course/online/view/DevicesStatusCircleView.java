/*
 * Draws a round status light: a translucent dark ring along the view's edge around a filled disc
 * whose color notifyStatus picks. onLayout computes the ring bounds from the measured size, and
 * onDraw draws with them, so drawing needs a layout pass first. The starting fill comes from index
 * 0 of the BGCircle styleable, falling back to the same color as status 1.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.kk.user.R;

/**
 * 自定义的状态提示绘制圈
 */
public class DevicesStatusCircleView extends View {

    private RectF rect;
    private int viewWidth;
    private int viewHeight;
    private int statusColor;
    /**
     * In pixels. It sets both the ring thickness and how far the disc is inset.
     */
    private float strokeWidth = 10;
    private Paint paint;

    public DevicesStatusCircleView(Context context) {
        this(context,null);
    }

    public DevicesStatusCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BGCircle);
        statusColor = typedArray.getColor(0, Color.parseColor("#33ff6600"));
        typedArray.recycle();

        initPaint();

    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // onDraw resets this color on every pass, so it never appears on screen.
        paint.setColor(Color.parseColor("#6C4421"));
    }

    /**
     * Statuses 1 to 4 each map to a fill color. Any other value keeps the current color but still
     * triggers a redraw.
     */
    public void notifyStatus(int status){
         if (paint != null) {
             switch (status){
                 case 1:
                      statusColor = Color.parseColor("#33ff6600");
                      break;

                 case 2:
                     statusColor = Color.parseColor("#CC381A");

                     break;

                 case 3:
                     statusColor = Color.parseColor("#330495D7");

                     break;
                 case 4:
                     statusColor = Color.parseColor("#33399495");

                     break;
                 default:
                     break;

             }
             invalidate();
         }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One paint serves both shapes, so its style and color are reset at each step to keep the
        // ring and the disc from sharing settings.
        paint.setColor(Color.parseColor("#4d000000"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // 绘制外圈
        canvas.drawOval(rect,paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(statusColor);
        // The radius is half the width minus the stroke: a 100 px view gives 40, so the disc's
        // edge meets the ring's inner edge at 10 px. The radius uses the width only, so in a
        // non-square view the disc is sized by width.
        float criticalRadius = getWidth() / 2 - strokeWidth;
        //绘制内圈
        canvas.drawCircle(getWidth() / 2,getHeight() / 2,criticalRadius,paint);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        Log.e("wl","mViewWidth: " + viewWidth + "----mViewHeight:" + viewHeight);

        int px = viewWidth / 2;
        int py = viewHeight / 2;

        // The stroke is centered on the oval's outline, so the rectangle is inset by half the
        // stroke. For 100x100, the rectangle is 5,5,95,95 and the ring covers 0 to 10 px from each
        // edge.
        rect = new RectF(strokeWidth / 2,strokeWidth / 2,viewWidth - strokeWidth / 2,viewHeight - strokeWidth / 2);

    }
}
