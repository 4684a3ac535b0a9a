/*
 * Measures just enough width for count dots of 3dp radius with 8dp gaps, plus padding, and draws
 * the row centred in the view. setCount clamps the current dot and asks for a new layout, because
 * the width depends on the count. setCurrent only redraws.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：画count个圆点，当前页的圆点为白色，其余为半透明白色。只有一页或没有页时不画。
 */
public class DotIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;
    private final float radius;
    private final float gap;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setCount(int count) {
        // A negative count becomes 0, and a current dot past the end moves to the last dot: going
        // from 5 dots to 3 with current 4 leaves current 2.
        this.count = Math.max(0, count);
        if (current >= this.count) {
            current = Math.max(0, this.count - 1);
        }
        requestLayout();
        invalidate();
    }

    /** 选中第position个圆点（从0开始），超出范围时不变 */
    public void setCurrent(int position) {
        if (position >= 0 && position < count) {
            current = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, radius is 6 and gap is 16, so 4 dots need 4*12 + 3*16 = 96 px plus
        // padding; resolveSize lets an exact size from the parent override this.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // x starts at the centre of the first dot: width 200 and total 96 give (200 - 96) / 2 + 6
        // = 58.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // 0x80FFFFFF is white at half alpha.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
