/*
 * Shows withdrawal records, each as a time and an amount text, in a pull-to-refresh list. records
 * is the same list object passed to the superclass constructor, so addData and setData change that
 * shared list in place and then rebind every row. onCreateHolder inflates item_withdraw_record,
 * and onBindHolder reads records by position.
 */
package com.kk.user.presentation.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.entity.live.WithDrawRecordItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class WithDrawRecordAdapter extends PullToRefreshAdapter<WithDrawRecordAdapter.WithDrawViewHolder> {

    public List<WithDrawRecordItemEntity> records;

    public WithDrawRecordAdapter(Context context, List<WithDrawRecordItemEntity> mLists, KKPullToRefreshView mPullToRefreshLayout) {
        super(context, mLists, mPullToRefreshLayout);
        this.records = mLists;
    }

    //追加数据到列表末尾，是否要清除原来数据
    public void addData(boolean isClean, List<WithDrawRecordItemEntity> newData) {
        // isClean true replaces the contents; false appends. For example, with 10 records,
        // addData(false, five items) leaves 15, and addData(true, five items) leaves 5.
        if (isClean) {
            this.records.clear();
        }
        this.records.addAll(newData);
        this.notifyDataSetChanged();
    }

    /**
     * Same result as addData(true, newData): the list is emptied, filled with the new items, and
     * every row is refreshed.
     */
    public void setData(List<WithDrawRecordItemEntity> newData) {
        this.records.clear();
        this.records.addAll(newData);
        this.notifyDataSetChanged();
    }

    static class WithDrawViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root) LinearLayout llRoot;
        @BindView(2131297913) TextView tvTime;
        @BindView(R.id.tv_money) TextView tvMoney;

        WithDrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindHolder(WithDrawViewHolder holder, int position) {
        WithDrawRecordItemEntity item = records.get(position);
        // Both texts are shown exactly as stored on the item; no formatting is done here.
        holder.tvTime.setText(item.timeStr);
        holder.tvMoney.setText(item.priceStrText);
    }

    @Override
    public WithDrawViewHolder onCreateHolder(ViewGroup parent, int p) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false);
        return new WithDrawViewHolder(view);
    }
}
