/*
 * Draws a horizontal step indicator: totalProgress equal segments with a dot at the start and at
 * each segment's end. The first nowProgress segments and dots use activeColor and the rest use
 * inactiveColor. Values come from XML attributes or from the setters, and each setter calls
 * invalidate so that onDraw repaints from the current fields.
 */
package com.kk.user.widget.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.kk.user.R;

public class DotProgressView extends View {

    /*** 当前进度 */
    int nowProgress = 1;
    /*** 总进度 */
    int totalProgress = 5;
    /*** 激活 */
    int activeColor = Color.RED;
    /*** 不激活 */
    int inactiveColor = Color.BLACK;
    /** 进度条的高度 */
    int dotHeight = 1;

    /**
     * One Paint is reused for every shape, and onDraw sets color and alpha before each group, so
     * the order of those set calls matters.
     */
    Paint paint;


    public DotProgressView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public DotProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);

        // Attributes are read by index into the DotProgressView styleable, and each default
        // applies only when the XML leaves that attribute out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotProgressView);
        activeColor = a.getColor(2, 0xea5500);
        inactiveColor = a.getColor(4, Color.BLACK);
        dotHeight = a.getDimensionPixelSize(0, 6);
        totalProgress = a.getInteger(3, 5);
        nowProgress = a.getInteger(1, 1);
        a.recycle();
    }


    public int getmNowProgress() {
        return nowProgress;
    }


    public int getmTotalProgress() {
        return totalProgress;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        // Centres a band dotHeight pixels tall; the halving is done in int, so an odd difference
        // rounds down.
        float top = ((getMeasuredHeight() - dotHeight) / 2);
        float left = 0;
        float right = 0;
        float w = 0;

        //绘制背景条
        float bgh = dotHeight;
        // Segment width in whole pixels, leaving half the height free at each end for the end
        // dots; int division truncates. Example: width 300, height 20 and totalProgress 5 give w =
        // 56, so segments cover x 10 to 290.
        w = (getMeasuredWidth() - getHeight()) / totalProgress; //每格长度
        left = getMeasuredHeight() / 2;

        if (nowProgress > 0) {
            paint.setColor(activeColor); //显示背景
        } else {
            paint.setColor(inactiveColor);
        }
        // Calling setAlpha after setColor replaces the alpha of the configured color, so every
        // shape is drawn translucent.
        paint.setAlpha(60);
        canvas.drawCircle(left + 0, getMeasuredHeight() / 2, dotHeight / 2 - 1, paint);

        paint.setColor(activeColor);  // 显示背景
        paint.setAlpha(60);

        //  显示激活进度
        for (int i = 0; i < nowProgress; i++) {

            // Segment i starts at height / 2 + i * w; with the example numbers, segment 2 spans
            // 122 to 178.
            left = getMeasuredHeight() / 2 + i * w;
            right = left + w;
            canvas.drawRect(left, top, right, top + bgh, paint);

        }
        paint.setColor(inactiveColor);  // 未激活背景
        paint.setAlpha(20);
        for (int i = nowProgress; i < totalProgress; i++) {

            left = getMeasuredHeight() / 2 + i * w;
            right = left + w;
            canvas.drawRect(left, top, right, top + bgh, paint);
        }

        paint.setColor(activeColor); // 背景颜色
        paint.setAlpha(60);

        //显示背景刻度
        for (int i = 0; i < nowProgress; i++) {
            // Dot i marks the right end of segment i, so each later dot sits where the next
            // segment starts.
            float temp = getMeasuredHeight() / 2 + i * w + w;
            canvas.drawCircle(temp, getMeasuredHeight() / 2, dotHeight / 2 - 1, paint);
        }

        paint.setColor(inactiveColor);  // 未激活背景
        paint.setAlpha(60);

        // 显示未激活进度
        for (int i = nowProgress; i < totalProgress; i++) {
            float temp = getMeasuredHeight() / 2 + i * w + w;
            canvas.drawCircle(temp, getMeasuredHeight() / 2, dotHeight / 2 - 1, paint);
        }
    }


    public void setmNowProgress(int mNowProgress) {
        this.nowProgress = mNowProgress;
        invalidate();
    }


    public void setmTotalProgress(int mTotalProgress) {
        this.totalProgress = mTotalProgress;
        invalidate();
    }
}
