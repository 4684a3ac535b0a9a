/*
 * Shows course purchase records in a pull-to-refresh list. The constructor's list goes to the
 * superclass and is also kept as recordList. addData appends or replaces and setData replaces,
 * both in place and followed by a full redraw. onBindHolder copies an entity's image url and its
 * purchase and expiry titles and values onto the row.
 */
package com.kk.user.presentation.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.entity.live.LiveCourseBuyRecordItemEntity;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class LiveCourseBuyRecordAdapter extends PullToRefreshAdapter<LiveCourseBuyRecordAdapter.WithDrawViewHolder> {
    private Context context;
    public List<LiveCourseBuyRecordItemEntity> recordList;

    public LiveCourseBuyRecordAdapter(Context context, List<LiveCourseBuyRecordItemEntity> list, KKPullToRefreshView pullToRefreshView) {
        super(context, list, pullToRefreshView);
        this.context = context;
        this.recordList = list;
    }

    /**
     * clearFirst true swaps out the whole list. false appends the next page after the records
     * already shown.
     */
    public void addData(boolean clearFirst, List<LiveCourseBuyRecordItemEntity> recordList) {
        if (clearFirst) {
            this.recordList.clear();
        }
        this.recordList.addAll(recordList);
        notifyDataSetChanged();
    }

    /**
     * Passing recordList itself empties it, because it is cleared before being copied.
     */
    public void setData(List<LiveCourseBuyRecordItemEntity> recordList) {
        this.recordList.clear();
        this.recordList.addAll(recordList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(WithDrawViewHolder holder, int position) {
        // There is no null check here, so a null entry throws NullPointerException at the first
        // field read.
        LiveCourseBuyRecordItemEntity itemEntity = recordList.get(position);
        holder.tvOutTime.setText(itemEntity.endDateString);
        ImageLoaderUtils.loadNormal(context, itemEntity.itemUrl, -1, holder.ivType);
        holder.tvBuyTimeTitle.setText(itemEntity.itemCreateTimeTitle);
        holder.tvBuyTime.setText(itemEntity.itemCreateTimeContent);
        holder.tvOutTimeTitle.setText(itemEntity.itemExpireTimeTitle);
        holder.tvOutTime.setText(itemEntity.itemExpireTimeContent);
    }

    @Override
    public WithDrawViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493276, parent, false);
        return new WithDrawViewHolder(itemView);
    }

    /**
     * Holds one row's purchase-time and expiry-time title/value text pairs and its type image,
     * bound by ButterKnife in the constructor.
     */
    static class WithDrawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_buy_time_title)
        TextView tvBuyTimeTitle;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;
        @BindView(R.id.tv_out_time_title)
        TextView tvOutTimeTitle;
        @BindView(R.id.tv_out_time)
        TextView tvOutTime;
        @BindView(R.id.iv_type)
        ImageView ivType;

        WithDrawViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
