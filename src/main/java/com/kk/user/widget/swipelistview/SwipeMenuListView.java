/*
 * Lets each list row slide left to show its menu buttons. SwipeAdapter wraps the caller's adapter
 * so every row is a SwipeRow. A SwipeRow holds the content at the list's width, with the menu laid
 * out just past its right edge, so scrolling a row by x pixels reveals x pixels of menu.
 * onInterceptTouchEvent records the down point and row, and takes over once the move is mostly
 * sideways; onTouchEvent does the same for moves it already receives. It then scrolls the row
 * between 0 and the menu width, and on release snaps it open or closed. A menu button click closes
 * the row and reports the row's position and the item's index.
 */
package com.kk.user.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 可以左滑出菜单的 ListView：每一行右边藏着由 SwipeMenuCreator 生成的菜单，向左滑动打开，
 * 点击菜单项回调 OnMenuItemClickListener；行没有打开时点击回调 OnSwipeItemClickListener。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeItemClickListener {
        void onSwipeItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Pixels a finger must travel sideways before a move counts as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's scroll when the gesture began, so dragging an open row starts from its open
     * offset.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * The row under the current gesture's down point, or null.
     */
    private SwipeRow touchRow;
    /**
     * The row last left open by a swipe; a down on any other row closes it.
     */
    private SwipeRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeItemClick(final OnSwipeItemClickListener listener) {
        setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on an open row only closes it and is not reported.
                if (view instanceof SwipeRow && ((SwipeRow) view).isOpen()) {
                    ((SwipeRow) view).smoothTo(0);
                    return;
                }
                listener.onSwipeItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped so each row gets a menu; null clears the adapter.
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    /**
     * 收起已经打开的菜单。
     */
    public void smoothCloseMenu() {
        if (openRow != null) {
            openRow.smoothTo(0);
            openRow = null;
        }
    }

    private SwipeRow rowAt(float x, float y) {
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index: position 12 with position 10 shown first is child 2.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = rowAt(downX, downY);
                // Closes any other open row at the start of every new gesture.
                if (openRow != null && openRow != touchRow) {
                    smoothCloseMenu();
                }
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    swiping = true;
                    // Returning true takes the gesture from the row's children; later moves and
                    // the release arrive in onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A sideways move of a row that has a menu. */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A row whose menu has no width cannot swipe, which covers rows with no menu items and
        // rows not yet measured. With a slop of 8, dx 20 and dy 5 start a swipe; dx 20 and dy 25
        // do not.
        return touchRow != null && touchRow.menuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A row that takes no touch of its own leaves the whole gesture to the list, with no
        // intercept call for its moves, so the swipe starts here as well.
        if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            swiping = true;
            startScroll = touchRow.getScrollX();
            // A copy marked CANCEL lets ListView drop its own pressed state and scrolling for this
            // gesture before the row takes over.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping && touchRow != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left raises the scroll: on a closed row, 60 px to the left
                    // gives 60, clamped between 0 and the menu width.
                    int target = (int) (startScroll - (ev.getX() - downX));
                    touchRow.scrollTo(Math.max(0, Math.min(touchRow.menuWidth(), target)), 0);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row snaps open past half its menu width: with a 200 px menu, a scroll of
                    // 120 opens it fully and a scroll of 100 closes it.
                    boolean open = touchRow.getScrollX() > touchRow.menuWidth() / 2;
                    touchRow.smoothTo(open ? touchRow.menuWidth() : 0);
                    openRow = open ? touchRow : null;
                    swiping = false;
                    return true;
                default:
                    // Other actions, such as extra pointers, are consumed while swiping.
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 一行：左边是原来的内容（和列表一样宽），右边是菜单。
     */
    class SwipeRow extends ViewGroup {
        final View content;
        final SwipeMenu menu;
        final ViewGroup menuLayout;
        /**
         * The adapter position this row shows now; every getView updates it, so a reused row
         * reports its current position in menu clicks.
         */
        int position;

        SwipeRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.content = content;
            this.menu = menu;
            addView(content);
            menuLayout = new android.widget.LinearLayout(context);
            addView(menuLayout);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView tv = new TextView(context);
                tv.setText(item.getTitle());
                tv.setTextColor(item.getTitleColor());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize() > 0 ? item.getTitleSize() : 16);
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(item.getBackground());
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener != null) {
                            // index is the item's place in the menu, fixed when the row was built.
                            onMenuItemClickListener.onMenuItemClick(position, SwipeRow.this.menu, index);
                        }
                        smoothTo(0);
                        openRow = null;
                    }
                });
                menuLayout.addView(tv, new android.widget.LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            // The measured width, which is 0 before the first measure pass.
            return menuLayout.getMeasuredWidth();
        }

        boolean isOpen() {
            // Any positive scroll counts, including a row that is partly open or still sliding.
            return getScrollX() > 0;
        }

        /**
         * Animates the scroll from its current value to x over 150 ms; scrolling shifts both
         * children, revealing x px of the menu.
         */
        void smoothTo(final int x) {
            final int from = getScrollX();
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(from, x);
            animator.setDuration(150);
            animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                    scrollTo((Integer) animation.getAnimatedValue(), 0);
                }
            });
            animator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            // A fixed positive height from the content's layout params is kept exactly; anything
            // else lets the content pick its own height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            // An unspecified width lets the menu take the sum of its buttons' widths; its height
            // matches the content.
            menuLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row's own size leaves the menu out, so the menu lies past the right edge and
            // shows only when the row is scrolled.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            menuLayout.layout(width, 0, width + menuLayout.getMeasuredWidth(), content.getMeasuredHeight());
        }
    }

    /**
     * Every ListAdapter call except getView goes straight to the wrapped adapter, so counts, ids,
     * view types and data observers are the caller's. Forwarding the view types keeps a recycled
     * row's content of the type getView expects.
     */
    private class SwipeAdapter implements ListAdapter {
        private final ListAdapter adapter;

        SwipeAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                // The old content is offered as the convertView. If the adapter returns a new
                // view, a new row is built that keeps the old row's menu, so the creator is not
                // called again.
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) {
                    row = new SwipeRow(getContext(), content, row.menu);
                    row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // A recycled row may have been left open, so it starts closed.
                row.scrollTo(0, 0);
            } else {
                View content = adapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu(getContext());
                // Without a creator the menu stays empty and the row never swipes.
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), content, menu);
                row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.position = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
