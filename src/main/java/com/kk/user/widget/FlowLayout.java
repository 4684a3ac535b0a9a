/*
 * Positions children in rows; onMeasure and onLayout run the same row-break test on measured child
 * width plus horizontal margins against the inner width. onMeasure measures each non-GONE child
 * and sums row heights. onLayout reuses those measured sizes, rebuilds rows and rowHeights, and
 * places each row below the previous one. Rows are top-aligned: each child sits at the row top
 * plus its top margin, and a row is as tall as its tallest child including vertical margins.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Places children left to right and starts a new row when the next child plus its horizontal
 * margins would pass the right padding edge. Every child must carry MarginLayoutParams or the
 * casts below throw. generateLayoutParams(AttributeSet) and generateDefaultLayoutParams() supply them.
 */
public class FlowLayout extends ViewGroup {
   /**
    * Rebuilt on every onLayout; index i of rows matches index i of rowHeights.
    */
   private List<List<View>> rows = new ArrayList<>();
   private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context,null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return  new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;

        //排列子控件的列表
        List<View> lineViews = new ArrayList<>();

        //子控件的数量
        int childrenCount = getChildCount();

        // With no children there is nothing to place, and both lists stay empty.
        if (childrenCount==0){
            return;
        }

        //遍历所有的孩子
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            /*如果已经需要换行*/
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // A break while the row is still empty stores an empty row of height 0 and puts
                // the too-wide child alone on the next row. Example: inner width 300 and child
                // widths 100, 100, 150 with no margins; 200 + 150 = 350 exceeds 300, so the third
                // child opens row two.
                rowHeights.add(lineHeight);
                rows.add(lineViews);

                lineViews = new ArrayList<View>();
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
            }

            /*累加宽度高度*/
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // Closes the final row, which the loop itself never pushes.
        rowHeights.add(lineHeight);
        rows.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            /* 每一行的所有的view*/
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are skipped here as they were when the rows were split above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child's box starts after its left and top margins; the next child starts
                // after this one's right margin.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The next row starts back at the left padding, one row height lower.
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int childrenCount = getChildCount();
        // If widthSize is 0, every child exceeds the inner width and gets a row of its own.
        for (int i = 0; i < childrenCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child still closes the open row, so that row's width and height are
                // counted.
                if (i == childrenCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // 测量子View的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // 得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // 子View占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 子View占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //当前行宽度超过容器宽度，换行
            if ((lineWidth + childWidth) > widthSize - getPaddingLeft() - getPaddingRight()) {
                //取行宽度最大值
                width = Math.max(width, lineWidth);
                // The child that breaks the row becomes the first child of the new row, and the
                // finished row's height is added to the total.
                lineWidth = childWidth;
                //行高度累加
                height += lineHeight;
                //更新行高度为当前子控件高度
                lineHeight = childHeight;
            } else {
                //行宽累加
                lineWidth += childWidth;
                //取行中多个控件高度最大值
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last visible child closes the final row, which the break test never closes.
            if (i == childrenCount - 1) {
                //比较最大宽度和最后一行宽度
                width = Math.max(lineWidth, width);
                //计算累加高度
                height += lineHeight;
            }
        }

        // Padding is added only outside EXACTLY mode, where the spec size is used as is. For
        // example, AT_MOST 500 with a widest row of 300 and padding 20 on each side reports 340.
        if (widthMode != MeasureSpec.EXACTLY) {
            width += getPaddingLeft() + getPaddingRight();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height += getPaddingTop() + getPaddingBottom();
        }

        //设置容器的宽高
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }
}
