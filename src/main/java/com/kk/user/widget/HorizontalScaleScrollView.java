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
    protected void a(Canvas canvas, Paint paint) {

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
     * Example: a - b = 100 and e = 10 give i = 1000; j and g are 8 and 2 times f.
     */
    @Override
    protected void a() {
        // 计算总刻度宽度，高度
        i = (a - b) * e;
        j = 8 * f;

        g = 2 * f;

        // Replaces this view's own layout params with a fixed i by j size.
        setLayoutParams(new ViewGroup.MarginLayoutParams(i, j));
    }

    @Override
    protected void b(Canvas canvas, Paint paint) {
        // Math.rint rounds halves to even: a final X of 455 with e = 10 gives 46. o receives c on
        // every call.
        c = (int) Math.rint(k.getFinalX() / (e * 1.0)) + d / e / 2 + b;//计算值=修正值+标识左侧显示值
        if (o != null) {
            o.onScaleScroll(c);
        }
    }

    @Override
    protected void c(Canvas canvas, Paint paint) {
        // Index i runs from 0 to a - b inclusive. Every 10th line is j/2 tall and labelled, every
        // 5th is j/3, and the rest are j/4. Labels start at b and step by 10, and an h other than
        // 0 or 1 leaves them off. The local i and k hide the fields of the same names.
        paint.setTextSize(j / 4);
        int k = b;
        for (int i = 0; i <= a - b; i++) {
            if (i % 10 == 0) {
                canvas.drawLine(i * e, 0, i * e, j / 2, paint);
                if (h == 0) {//显示刻度值
                    canvas.drawText(String.valueOf(k), i * e, j - g, paint);
                } else if (h == 1) {//显示刻度值的一半
                    canvas.drawText(String.valueOf(k / 2), i * e, j - g, paint);
                }
                k += 10;
            } else if (i % 5 == 0) {
                canvas.drawLine(i * e, 0, i * e, j / 3, paint);
            } else {
                canvas.drawLine(i * e, 0, i * e, j / 4, paint);
            }
        }
    }

    @Override
    protected int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is capped at j.
        int heightMeasure = MeasureSpec.makeMeasureSpec(j, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasure);

        // m and n are reset to the same value on each measure; d = 1080, e = 10, b = 0 gives 54
        // under integer division.
        d = getMeasuredWidth();//获得宽度
        m = d / e / 2 + b;//计算刻度值
        n = d / e / 2 + b;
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
                if (k != null && !k.isFinished()) {//停止滚动动画
                    k.abortAnimation();
                }
                l = currentXPosition;//记录事件点位置
                break;
            case MotionEvent.ACTION_MOVE://手指滑动
                int dx = l - currentXPosition;//位移
                // At or below b while dx <= 0, or at or above a while dx >= 0, the move goes to
                // the superclass instead of scrolling here. Checked only when c differs from m.
                if (c - m < 0) {
                    if (c <= b && dx <= 0) {//超出最左边，修正控制滑动
                        return super.onTouchEvent(event);
                    }
                } else if (c - m > 0) {
                    if (c >= a && dx >= 0) {//超出最右边，修正控制滑动
                        return super.onTouchEvent(event);
                    }
                }
                smoothScrollBy(dx, 0);
                l = currentXPosition;
                postInvalidate();
                m = c;
                break;
            case MotionEvent.ACTION_UP:
                // Clamps c into [b, a]. Then c = 60, n = 54, e = 10 gives finalX 60.
                if (c < b) {
                    c = b;
                }
                if (c > a) {
                    c = a;
                }
                int finalX = (c - n) * e;
                k.setFinalX(finalX);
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
        // Example: defaultValue 80, width 1080, e 10, b 0 scrolls by (80 - 54 - 0) * 10 = 260.
        smoothScrollBy((defaultValue - (width / e / 2) - b) * e, 0);//左侧显示标识刻度
        postInvalidate();
    }

    /**
     * @param slideEnabled:true可以滑动(默认)
     */
    public void setSlide(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }
}
