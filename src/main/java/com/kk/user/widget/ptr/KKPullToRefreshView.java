/*
 * Builds its view tree in code: a SwipeRefreshLayout holding a RecyclerView, and over it an
 * empty-view container that is shown or hidden from the adapter's item count. Pull refresh starts
 * from the swipe layout's callback or from setManualPullRefresh; load-more starts from scroll
 * callbacks that detect the bottom of the list. Both paths record currentFreshMode and call the
 * listeners. The caller must end each one with onLoadComplete, onLoadMoreComplete or
 * onPullRefreshComplete to hide the spinner and clear loadingMore. mode and isEnabled together
 * decide whether the swipe layout accepts pulls.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载更多的列表：SwipeRefreshLayout 里放一个 RecyclerView。
 * setMode：0 不能刷新也不能加载更多，1 只能下拉刷新，2 只能加载更多，3 两者都可以。
 * 列表滚到底且还有更多数据（上次 onLoadComplete 传入 true）时触发加载更多。
 * 可以加一个头部（addHeaderView，PullToRefreshAdapter 把它放在第 0 行）和空数据时显示的 View。
 */
public class KKPullToRefreshView extends FrameLayout {

    public static final int MODE_NONE = 0;
    public static final int MODE_PULL = 1;
    public static final int MODE_LOAD_MORE = 2;
    public static final int MODE_BOTH = 3;

    /** 当前动作：下拉刷新 */
    public static final int FRESH_MODE_PULL = 1;
    /** 当前动作：加载更多 */
    public static final int FRESH_MODE_LOAD_MORE = 2;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout emptyContainer;
    private View headerView;
    private View emptyView;

    /**
     * By default both actions are allowed, and more data is assumed until onLoadComplete reports
     * otherwise.
     */
    private int mode = MODE_BOTH;
    private int currentFreshMode = FRESH_MODE_PULL;
    private boolean hasMore = true;
    /**
     * Stays true from a load-more start until a completion call or a pull refresh, which blocks
     * repeat triggers while the list sits at the bottom.
     */
    private boolean loadingMore;

    private OnRefreshListener onRefreshListener;
    private PullRefreshListener pullRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Reacts to full changes, inserts and removals, the events that can change the item count.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public KKPullToRefreshView(Context context) {
        this(context, null);
    }

    public KKPullToRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KKPullToRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(View.GONE);
        // Added after the swipe layout, so when visible the empty container draws on top of the
        // list.
        addView(emptyContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startPullRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires while scrolling down once the list cannot scroll further down.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    startLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Catches a scroll that stops at the bottom, but only when the list can also
                // scroll up, so a list that fits without scrolling never triggers here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)
                        && rv.canScrollVertically(-1)) {
                    startLoadMore();
                }
            }
        });
        // Applies the default mode, so pulling is enabled from the start.
        applyMode();
    }

    private boolean canPull() {
        return mode == MODE_PULL || mode == MODE_BOTH;
    }

    private boolean canLoadMore() {
        return mode == MODE_LOAD_MORE || mode == MODE_BOTH;
    }

    private void applyMode() {
        // A disabled view also disables pulling, whatever the mode.
        swipeRefreshLayout.setEnabled(canPull() && isEnabled());
    }

    private void startPullRefresh() {
        currentFreshMode = FRESH_MODE_PULL;
        // Clears loadingMore, so a later scroll to the bottom can trigger load-more again.
        loadingMore = false;
        // OnRefreshListener wins over PullRefreshListener; with neither set, the spinner is hidden
        // at once so it does not keep spinning.
        if (onRefreshListener != null) {
            onRefreshListener.onPullRefresh(this);
        } else if (pullRefreshListener != null) {
            pullRefreshListener.onPullRefresh(this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startLoadMore() {
        // Both scroll callbacks can fire for the same arrival at the bottom; loadingMore and the
        // refresh check make sure only one load starts.
        if (!canLoadMore() || !hasMore || loadingMore || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        // Without a listener nothing changes, so loadingMore is not left set with nobody to clear
        // it.
        if (onRefreshListener == null && onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        currentFreshMode = FRESH_MODE_LOAD_MORE;
        // OnRefreshListener wins over OnLoadMoreListener.
        if (onRefreshListener != null) {
            onRefreshListener.onLoadMoreRefresh(this);
        } else {
            onLoadMoreListener.onLoadMoreRefresh(this);
        }
    }

    /**
     * 0 不可刷新/加载，1 下拉刷新，2 加载更多，3 两者。
     */
    public void setMode(int mode) {
        this.mode = mode;
        applyMode();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyMode();
    }

    /**
     * 代码触发一次下拉刷新：显示刷新圈并回调 onPullRefresh。
     */
    public void setManualPullRefresh() {
        // When pulling is not allowed, the spinner stays hidden, but the listeners are still
        // called.
        if (canPull()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        startPullRefresh();
    }

    /**
     * 当前这次加载是否是“加载更多”（false 表示下拉刷新）。
     */
    public boolean getCurrentFreshMode() {
        // Any stored value other than FRESH_MODE_LOAD_MORE reads as pull refresh.
        return currentFreshMode == FRESH_MODE_LOAD_MORE;
    }

    /**
     * 1 下拉刷新，2 加载更多。
     */
    public void setCurrentFreshMode(int freshMode) {
        // Only changes what getCurrentFreshMode reports; it starts nothing.
        this.currentFreshMode = freshMode;
    }

    /**
     * 一次刷新或加载结束；hasMore 表示还能不能继续加载更多。
     */
    public void onLoadComplete(boolean hasMore) {
        // The only place hasMore changes; after false, load-more stays off until a later call
        // passes true.
        this.hasMore = hasMore;
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
        updateEmptyView();
    }

    public void onPullRefreshComplete() {
        // Leaves hasMore and loadingMore as they are.
        swipeRefreshLayout.setRefreshing(false);
        updateEmptyView();
    }

    public void onLoadMoreComplete(boolean hasMore) {
        onLoadComplete(hasMore);
    }

    public boolean isRefreshing() {
        // True while the pull spinner shows or a load-more is pending.
        return swipeRefreshLayout.isRefreshing() || loadingMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setPullRefreshListener(PullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    @SuppressWarnings("deprecation")
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Adds to the listeners already on the list, so the internal load-more listener keeps
        // working, and repeated calls add more listeners.
        recyclerView.addOnScrollListener(listener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Moves the empty-view observer from the old adapter to the new one, so the old adapter's
        // changes stop affecting the empty view.
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Registering the observer does not report the current count, so the empty view is checked
        // here.
        updateEmptyView();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * 列表头部，由 PullToRefreshAdapter 放在第 0 行。
     */
    public void addHeaderView(View view) {
        this.headerView = view;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // A full refresh lets PullToRefreshAdapter count its header row again.
            adapter.notifyDataSetChanged();
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * 列表没有数据（头部不算）时显示的 View。
     */
    public void addEmptyView(View view) {
        // The container holds at most one empty view.
        emptyContainer.removeAllViews();
        emptyView = view;
        if (view != null) {
            // A view can have only one parent, so it is detached from any earlier one first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            emptyContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Without an empty view, the container is always hidden.
        if (emptyView == null) {
            emptyContainer.setVisibility(View.GONE);
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // The header row is not counted: a header plus zero data rows gives 0 and shows the empty
        // view.
        if (headerView != null && count > 0) {
            count--;
        }
        emptyContainer.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 下拉刷新和加载更多都回调它。
     */
    public interface OnRefreshListener {
        void onPullRefresh(KKPullToRefreshView view);

        void onLoadMoreRefresh(KKPullToRefreshView view);
    }

    /**
     * 只关心下拉刷新。
     */
    public interface PullRefreshListener {
        void onPullRefresh(KKPullToRefreshView view);
    }

    /**
     * 只关心加载更多。
     */
    public interface OnLoadMoreListener {
        void onLoadMoreRefresh(KKPullToRefreshView view);
    }
}
