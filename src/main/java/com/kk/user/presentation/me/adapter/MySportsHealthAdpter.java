/*
 * Shows a pull-to-refresh list of sports health reports, one row per report with its title and
 * time. The adapter keeps the whole response entity and reads rows by index from its report list.
 * addData replaces or extends that list in place, and a row click hands that report's url to the
 * registered OnItemClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

public class MySportsHealthAdpter extends PullToRefreshAdapter<MySportsHealthAdpter.MyOrderViewHolder> {
    /**
     * Rows are read from this entity's report list, which addData changes in place.
     */
    public SportsHealthResponsetEntity sportsHealthData;
    private OnItemClickListener itemClickListener;

    public MySportsHealthAdpter(Context context, SportsHealthResponsetEntity reports, KKPullToRefreshView pullToRefresh) {
        super(context, reports.getReports(), pullToRefresh);
        sportsHealthData = reports;
    }

    /**
     * clearData true replaces the rows and false appends them. A null or empty response adds
     * nothing but still triggers a redraw, so clearing with a null response leaves an empty list.
     */
    public void addData(boolean clearData, SportsHealthResponsetEntity reports) {
        if (clearData) {
            sportsHealthData.getReports().clear();
        }
        if (reports != null && reports.getReports().size() > 0) {
            sportsHealthData.getReports().addAll(reports.getReports());
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindHolder(MyOrderViewHolder holder, int position) {
        // The row index is taken from the holder's layout position rather than from the argument.
        position = holder.getLayoutPosition();
        holder.item_sports_name.setText(sportsHealthData.getReports().get(position).getTitle());
        holder.item_sports_time.setText(sportsHealthData.getReports().get(position).getTime());
        // The index is captured at bind time, but the url is looked up in the list only when the
        // row is clicked. Nothing happens if no listener is set.
        int finalPosition = position;
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(sportsHealthData.getReports().get(finalPosition).getUrl());
                }
            }
        });
    }

    @Override
    public MyOrderViewHolder onCreateHolder(ViewGroup viewGroup, int layoutResId) {
        // Every row is inflated from the same layout resource, with no parent.
        View view = View.inflate(viewGroup.getContext(), 2131493290, null);
        return new MyOrderViewHolder(view);
    }

    /**
     * Fields are assigned by ButterKnife.bind in the constructor and are non-null once it returns.
     */
    static class MyOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sports_time)
        TextView item_sports_time;
        @BindView(R.id.item_sports_name)
        TextView item_sports_name;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        MyOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the url of the clicked report.
     */
    public interface OnItemClickListener{
        void onItemClick(String url);
    }

}
