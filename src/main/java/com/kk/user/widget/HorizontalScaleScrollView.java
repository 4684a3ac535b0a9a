package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 横向刻度尺
 */
public class HorizontalScaleScrollView extends BaseScaleView {

    /**
     * Left empty, so nothing is drawn in this hook.
     */
    @Override
    protected void drawExtras(Canvas canvas, Paint paint) {

    }

    private int color = Color.WHITE;
    private boolean slideEnabled = true;

    public HorizontalScaleScrollView(Context context) {
        super(context);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Example: maxScale - minScale = 100 and scaleSpacing = 10 give totalWidth = 1000; totalHeight and
     * textBottomMargin are 8 and 2 times heightUnit.
     */
    @Override
    protected void computeSize() {
        // 计算总刻度宽度，高度
        totalWidth = (maxScale - minScale) * scaleSpacing;
        totalHeight = 8 * heightUnit;

        textBottomMargin = 2 * heightUnit;

        // Replaces this view's own layout params with a fixed totalWidth by totalHeight size.
        setLayoutParams(new ViewGroup.MarginLayoutParams(totalWidth, totalHeight));
    }

    @Override
    protected void updateCurrentScale(Canvas canvas, Paint paint) {
        // Math.rint rounds halves to even: a final X of 455 with scaleSpacing = 10 gives 46.
        // scrollListener receives currentScale on every call.
        currentScale = (int) Math.rint(scroller.getFinalX() / (scaleSpacing * 1.0)) + viewWidth / scaleSpacing / 2 + minScale;//计算值=修正值+标识左侧显示值
        if (scrollListener != null) {
            scrollListener.onScaleScroll(currentScale);
        }
    }

    @Override
    protected void drawScale(Canvas canvas, Paint paint) {
        // Index i runs from 0 to maxScale - minScale inclusive. Every 10th line is totalHeight/2
        // tall and labelled, every 5th is totalHeight/3, and the rest are totalHeight/4. Labels
        // start at minScale and step by 10, and a labelMode other than 0 or 1 leaves them off.
        paint.setTextSize(totalHeight / 4);
        int k = minScale;
        for (int i = 0; i <= maxScale - minScale; i++) {
            if (i % 10 == 0) {
                canvas.drawLine(i * scaleSpacing, 0, i * scaleSpacing, totalHeight / 2, paint);
                if (labelMode == 0) {//显示刻度值
                    canvas.drawText(String.valueOf(k), i * scaleSpacing, totalHeight - textBottomMargin, paint);
                } else if (labelMode == 1) {//显示刻度值的一半
                    canvas.drawText(String.valueOf(k / 2), i * scaleSpacing, totalHeight - textBottomMargin, paint);
                }
                k += 10;
            } else if (i % 5 == 0) {
                canvas.drawLine(i * scaleSpacing, 0, i * scaleSpacing, totalHeight / 3, paint);
            } else {
                canvas.drawLine(i * scaleSpacing, 0, i * scaleSpacing, totalHeight / 4, paint);
            }
        }
    }

    @Override
    protected int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is capped at totalHeight.
        int heightMeasure = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasure);

        // lastScale and midScale are reset to the same value on each measure; viewWidth = 1080,
        // scaleSpacing = 10, minScale = 0 gives 54 under integer division.
        viewWidth = getMeasuredWidth();//获得宽度
        lastScale = viewWidth / scaleSpacing / 2 + minScale;//计算刻度值
        midScale = viewWidth / scaleSpacing / 2 + minScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the touch while sliding is off.
        if (!slideEnabled) {
            return true;
        }
        int currentXPosition = (int) event.getX();
        switch (event.getAction()) {//发生动作
            case MotionEvent.ACTION_DOWN:
                if (scroller != null && !scroller.isFinished()) {//停止滚动动画
                    scroller.abortAnimation();
                }
                lastTouchX = currentXPosition;//记录事件点位置
                break;
            case MotionEvent.ACTION_MOVE://手指滑动
                int dx = lastTouchX - currentXPosition;//位移
                // At or below minScale while dx <= 0, or at or above maxScale while dx >= 0, the
                // move goes to the superclass instead of scrolling here. Checked only when
                // currentScale differs from lastScale.
                if (currentScale - lastScale < 0) {
                    if (currentScale <= minScale && dx <= 0) {//超出最左边，修正控制滑动
                        return super.onTouchEvent(event);
                    }
                } else if (currentScale - lastScale > 0) {
                    if (currentScale >= maxScale && dx >= 0) {//超出最右边，修正控制滑动
                        return super.onTouchEvent(event);
                    }
                }
                smoothScrollBy(dx, 0);
                lastTouchX = currentXPosition;
                postInvalidate();
                lastScale = currentScale;
                break;
            case MotionEvent.ACTION_UP:
                // Clamps currentScale into [minScale, maxScale]. Then currentScale = 60,
                // midScale = 54, scaleSpacing = 10 gives finalX 60.
                if (currentScale < minScale) {
                    currentScale = minScale;
                }
                if (currentScale > maxScale) {
                    currentScale = maxScale;
                }
                int finalX = (currentScale - midScale) * scaleSpacing;
                scroller.setFinalX(finalX);
                postInvalidate();
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 设置颜色，默认白色
     */
    public void setColor(int colorOfText) {
        this.color = colorOfText;
    }

    /**
     * 设置缺省值
     */
    public void setDefaultNumber(int defaultValue, int width) {
        // Example: defaultValue 80, width 1080, scaleSpacing 10, minScale 0 scrolls by
        // (80 - 54 - 0) * 10 = 260.
        smoothScrollBy((defaultValue - (width / scaleSpacing / 2) - minScale) * scaleSpacing, 0);//左侧显示标识刻度
        postInvalidate();
    }

    /**
     * @param slideEnabled:true可以滑动(默认)
     */
    public void setSlide(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }
}
