/*
 * Gives each RecyclerView item an empty gap, in one of two modes. The public constructor sets the
 * same left, top, right and bottom offsets on every item and draws nothing. ItemDecorationBuilder
 * builds the grid mode instead. In grid mode each item gets only a right gap (the horizontal span)
 * and a bottom gap (the vertical span), the last column gets no right gap, and the last row can
 * drop its bottom gap. A nonzero color paints the gaps in onDraw, which reuses getItemOffsets to
 * learn each child's gap sizes.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 行间距：构造时给出左、上、右、下的间距（像素）。
 * 也可以用 ItemDecorationBuilder 给网格列表设置横向、纵向间距、间距的颜色和最后一行是否留间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    /**
     * True only for builder-made instances; it selects the grid rules in getItemOffsets and
     * onDraw.
     */
    private final boolean grid;
    private final boolean showLastLine;
    /**
     * Null unless the builder's color is nonzero; a null paint means the gaps stay unpainted.
     */
    private final Paint paint;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.grid = false;
        this.showLastLine = true;
        this.paint = null;
    }

    private SpaceItemDecoration(ItemDecorationBuilder builder) {
        this.left = 0;
        this.top = 0;
        this.right = builder.horizontalSpan;
        this.bottom = builder.verticalSpan;
        this.grid = true;
        this.showLastLine = builder.showLastLine;
        if (builder.color != 0) {
            paint = new Paint();
            paint.setColor(builder.color);
        } else {
            paint = null;
        }
    }

    /**
     * A layout manager that is not a GridLayoutManager counts as one column, so every item is in
     * the last column and gets no right gap.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    /**
     * Counts columns by adapter position alone: with 3 columns, position 5 gives 6 % 3 == 0, which
     * is the last column.
     */
    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    /**
     * Rows are rounded up: 7 items in 3 columns make (7 + 2) / 3 = 3 rows, so position 6 (row 6 /
     * 3 = 2) is in the last row.
     */
    private boolean isLastRow(int position, int spanCount, int count) {
        int rows = (count + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!grid) {
            outRect.set(left, top, right, bottom);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is 0, so rows is 0 and no position matches the last row.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spanCount = spanCount(parent);
        int r = isLastColumn(position, spanCount) ? 0 : right;
        int b = (!showLastLine && isLastRow(position, spanCount, count)) ? 0 : bottom;
        outRect.set(0, 0, r, b);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!grid || paint == null) {
            return;
        }
        Rect rect = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Reuses the offset rules so the painted strips match the gaps: rect gets the child's
            // right and bottom gap.
            getItemOffsets(rect, child, parent, state);
            if (rect.right > 0) {
                // The right strip runs down through the bottom gap too, so the corner where both
                // gaps meet is painted.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + rect.right, child.getBottom() + rect.bottom, paint);
            }
            if (rect.bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + rect.bottom, paint);
            }
        }
    }

    /**
     * 网格间距的参数：间距用尺寸资源，颜色用颜色资源。
     */
    public static class ItemDecorationBuilder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color;
        private boolean showLastLine = true;

        public ItemDecorationBuilder(Context context) {
            this.context = context;
        }

        public ItemDecorationBuilder setHorizontalSpan(int dimenRes) {
            // Stored in pixels, rounded by getDimensionPixelSize; it becomes the right gap of
            // every column except the last.
            this.horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public ItemDecorationBuilder setVerticalSpan(int dimenRes) {
            this.verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public ItemDecorationBuilder setColorResource(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public ItemDecorationBuilder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public SpaceItemDecoration build() {
            return new SpaceItemDecoration(this);
        }
    }
}
