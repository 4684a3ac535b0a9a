/*
 * Shifts every data position by one while KKPullToRefreshView has a header view. getHeaderCount
 * checks this on each call, so adding a header only needs a data-set refresh. The header row
 * reuses the one view held by KKPullToRefreshView, moved into the list, and every other row goes
 * to the subclass.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * KKPullToRefreshView 的适配器基类：KKPullToRefreshView 有头部时，头部占第 0 行，
 * 子类的 onCreateHolder / onBindHolder 只处理数据行，onBindHolder 的 position 是数据的下标。
 */
public abstract class PullToRefreshAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placed near Integer.MIN_VALUE, away from common view types. Data rows report type 0 here, so
     * onCreateHolder receives 0 unless getItemViewType is overridden.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    protected Context mContext;
    protected Context context;
    protected LayoutInflater inflater;
    protected List mList;
    protected KKPullToRefreshView mPullToRefreshView;

    public PullToRefreshAdapter(Context context, List list, KKPullToRefreshView pullToRefreshView) {
        this.mContext = context;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
        this.mPullToRefreshView = pullToRefreshView;
    }

    protected abstract VH onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHolder(VH holder, int position);

    private View headerView() {
        return mPullToRefreshView == null ? null : mPullToRefreshView.getHeaderView();
    }

    public int getHeaderCount() {
        return headerView() == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero data rows; a header plus 5 items gives 6.
        return getHeaderCount() + (mList == null ? 0 : mList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = headerView();
            // The same view object is reused, so it is removed from any earlier parent first.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // Its layout params are replaced with RecyclerView ones at full width and wrapped
            // height, the type RecyclerView needs for its children.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(header);
        }
        return onCreateHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding; it shows whatever its view already holds.
        if (holder instanceof HeaderHolder) {
            return;
        }
        // With a header, list position 3 maps to data index 2.
        onBindHolder((VH) holder, position - getHeaderCount());
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
