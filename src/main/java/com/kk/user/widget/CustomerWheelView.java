/*
 * A ScrollView holds a vertical list of fixed 40dp text rows: offset blank rows, one row per item,
 * then offset blank rows. The view is sized to 2*offset+1 rows, so item i sits in the middle row
 * when scrollY is i*itemHeight. Every scroll change maps scrollY to the nearest index, recolours
 * the rows and pushes settleTask 120 ms further out. settle snaps to the exact row and tells the
 * listener. draw adds two fixed divider lines around the middle row.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kk.tool.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的一列文字，中间一行是选中项，松手后对齐到最近的一行。
 * offset 是选中行上下各显示几行。
 */
public class CustomerWheelView extends ScrollView {

    public interface OnWheelSelectListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");

    private LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnWheelSelectListener listener;
    private final Paint linePaint = new Paint();
    /**
     * A single shared instance lets removeCallbacks cancel the pending settle, so only the last
     * post in a burst runs.
     */
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            settle();
        }
    };

    public CustomerWheelView(Context context) {
        this(context, null);
    }

    public CustomerWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        itemHeight = DensityUtil.dpTopx(context, 40);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(DensityUtil.dpTopx(context, 1));
    }

    public void setOffset(int offset) {
        // A negative offset is clamped to 0 (no blank rows), and the rows are rebuilt at once.
        this.offset = Math.max(0, offset);
        rebuild();
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A new list always starts at the first item.
        selectedIndex = 0;
        rebuild();
    }

    private void rebuild() {
        container.removeAllViews();
        // The blank rows let the first and last items reach the middle: with offset 1 and items A,
        // B, C the children are "", A, B, C, "", and scrollY 0 puts A in the middle row.
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        for (String item : items) {
            container.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        updateHeight();
        refreshColors();
        scrollTo(0, selectedIndex * itemHeight);
    }

    private void updateHeight() {
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        // Offset 1 gives 40dp * 3 = 120dp.
        int height = itemHeight * (offset * 2 + 1);
        // Without layout params, for example before the view is added to a parent, only a minimum
        // height can be set.
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            setMinimumHeight(height);
        }
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i - offset == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0 && !items.isEmpty()) {
            // Rounding picks the nearest row: with itemHeight 120 px, scrollY 170 gives 1.42 and
            // index 1, while 190 gives 1.58 and index 2; the result is clamped to a valid item.
            int index = Math.max(0, Math.min(items.size() - 1, Math.round(t / (float) itemHeight)));
            if (index != selectedIndex) {
                selectedIndex = index;
                refreshColors();
            }
        }
        // Each scroll step, including every fling frame, pushes the settle back, so it runs 120 ms
        // after scrolling stops.
        removeCallbacks(settleTask);
        postDelayed(settleTask, 120);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // A settle is also posted on release, so a release that causes no scroll change still
        // snaps and notifies.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(settleTask);
            postDelayed(settleTask, 120);
        }
        return handled;
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        int target = selectedIndex * itemHeight;
        if (getScrollY() != target) {
            smoothScrollTo(0, target);
        }
        if (listener != null) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * 选中第 position 项（越界时忽略）。
     */
    public void setSeletion(final int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        refreshColors();
        // The scroll is posted so it runs after this call and any queued layout; ScrollView clamps
        // scrollTo to its measured content, so scrolling before the rows are measured can end at
        // 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        // Returns null when the list is empty.
        if (items.isEmpty() || selectedIndex < 0 || selectedIndex >= items.size()) {
            return null;
        }
        return items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The canvas is already translated by the scroll, so adding getScrollY keeps the lines
        // fixed on screen at the middle row's edges: with offset 1, one and two rows below the
        // top.
        float top = getScrollY() + offset * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
