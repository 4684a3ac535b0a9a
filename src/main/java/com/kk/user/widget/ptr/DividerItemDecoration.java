/*
 * Reserves a gap after each row in getItemOffsets and fills that gap with a rectangle in onDraw,
 * which draws under the rows. Both methods use the same size; the offset rounds it up, so a
 * fractional line still fits.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 行与行之间的分割线。orientation：1（VERTICAL）为纵向列表，画横线；0（HORIZONTAL）为横向列表，画竖线。
 * color 是颜色值，height 是线宽（像素）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final float size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation) {
        // Uses a fixed default color and a 1-pixel line.
        this(context, orientation, Color.parseColor("#ffe5e5e5"), 1f);
    }

    public DividerItemDecoration(Context context, int orientation, int color, float size) {
        this.orientation = orientation;
        // Sizes below 1 are raised to 1, e.g. 0.5 becomes 1.
        this.size = Math.max(1f, size);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounded up: size 1.5 reserves 2 pixels.
        int s = (int) Math.ceil(size);
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, s);
        } else {
            outRect.set(0, 0, s, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, and each one, the last included, gets a line.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts after the child's bottom margin, where the reserved gap begins, and spans
                // the parent's width inside its padding.
                float top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // Same placement turned sideways: after the right margin, spanning the height
                // inside the padding.
                float left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
