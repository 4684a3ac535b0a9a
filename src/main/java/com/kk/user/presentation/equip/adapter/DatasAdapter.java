/*
 * Shows DatasEntity records as rows of steps, date, distance and calorie text inside a
 * PullToRefreshAdapter. The constructor's list is kept by reference. addData replaces or appends
 * items and clearAll empties the list, then notifyDataSetChanged rebinds every row. onBindHolder
 * copies the four strings straight into the row's TextViews, with no formatting or units added.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.equip.model.DatasEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class DatasAdapter extends PullToRefreshAdapter<DatasAdapter.DatasHolder> {

    /**
     * Same object as the constructor's datas argument, so edits here change the caller's list.
     */
    private List<DatasEntity> datas;

    public DatasAdapter(Context context, List datas, KKPullToRefreshView pullToRefreshView) {
        super(context, datas, pullToRefreshView);
        this.datas = datas;
    }

    /**
     * isNext false clears first, so a refresh with an empty list leaves no rows. list must not be
     * null, since addAll rejects it.
     */
    public void addData(List<DatasEntity> list, boolean isNext) {
        if (!isNext) {
            datas.clear();
        }

        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(DatasHolder holder, int position) {
        holder.position = position;

        DatasEntity data = datas.get(position);

        // Null fields get empty text rather than being skipped, because holders are reused and
        // would otherwise keep the previous row's value.
        if (data.getCalorie() != null) {
            holder.calorieView.setText(data.getCalorie());
        } else {
            holder.calorieView.setText("");
        }

        if (data.getDate() != null) {
            holder.dateView.setText(data.getDate());
        } else {
            holder.dateView.setText("");
        }

        if (data.getDistance() != null) {
            holder.distanceView.setText(data.getDistance());
        } else {
            holder.distanceView.setText("");
        }

        if (data.getSteps() != null) {
            holder.stepsView.setText(data.getSteps());
        } else {
            holder.stepsView.setText("");
        }

    }

    @Override
    public DatasHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here; RecyclerView attaches it
        // when it lays out the holder.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_data, null);
        return new DatasHolder(root);
    }

    public class DatasHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public int position;
        public TextView stepsView, dateView, distanceView, calorieView ;

        public DatasHolder(View itemView) {
            super(itemView);
            stepsView = itemView.findViewById(R.id.data_steps_view);
            dateView = itemView.findViewById(R.id.data_date_view);
            distanceView = itemView.findViewById(R.id.data_distance_view);
            calorieView = itemView.findViewById(R.id.data_calorie_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }
}
