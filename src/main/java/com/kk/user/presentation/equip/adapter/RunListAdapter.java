/*
 * Lists run records with start time, distance, pace, calories and duration, all taken from each
 * run's report. Pace is the report's duration divided by its distance, shown as minutes and
 * seconds per kilometre. Rows whose report is missing are hidden. The adapter keeps the caller's
 * list, addData and clearAll change it in place, and a tap passes the bound run and its index to
 * an optional OnItemClickListener.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.util.DensityUtil;
import com.kk.user.R;
import com.kk.user.presentation.equip.model.ReportEntity;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class RunListAdapter extends PullToRefreshAdapter<RunListAdapter.RunViewHolder> {

    private List<RunListEntity.RunsEntity> runs;
    private OnItemClickListener listener;

    public RunListAdapter(Context context, List<RunListEntity.RunsEntity> runs, KKPullToRefreshView refreshView) {
        super(context, runs, refreshView);
        this.runs = runs;
    }

    public class RunViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        public TextView startTimeView;
        public TextView distanceView;
        public TextView paceView;
        public TextView calView;
        public TextView durationView;
        public RelativeLayout itemLayout;

        /**
         * Written on each bind; onClick uses it to look up the run this holder currently shows.
         */
        public int position;

        public RunViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            startTimeView = (TextView) itemView.findViewById(R.id.dateView);
            distanceView = (TextView) itemView.findViewById(R.id.distanceView);
            paceView = (TextView) itemView.findViewById(R.id.paceView);
            calView = (TextView) itemView.findViewById(R.id.calView);
            durationView = (TextView) itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // The run is fetched from the shared list at the index recorded by the last bind.
                listener.onItemClick(runs.get(position), position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    public void addData(List<RunListEntity.RunsEntity> data, boolean isRefresh){
        // With isRefresh false, the old runs are cleared before the new ones are added; with true,
        // the new runs are appended after them.
        if (!isRefresh){
            runs.clear();
        }
        runs.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll(){
        runs.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindHolder(RunViewHolder runViewHolder, int i) {
        runViewHolder.position = i;
        ReportEntity report = runs.get(i).getReport_json();
        // A run without a report only has its layout hidden. The holder's earlier texts remain but
        // are not shown.
        if (report == null){
            runViewHolder.itemLayout.setVisibility(View.GONE);
            return;
        }
        // Visibility is reset here because a reused holder may have been hidden by a run without a
        // report.
        runViewHolder.itemLayout.setVisibility(View.VISIBLE);
        runViewHolder.distanceView.setText(report.getRun_distance());
        try {
            // Pace is computed only for a positive numeric distance; a null, zero or negative
            // distance shows 0′00″. Distance or duration text that does not parse throws
            // NumberFormatException, which is caught below and shows the same zero text.
            if (report.getRun_distance() != null && Double.valueOf(report.getRun_distance()) > 0){
                double km = Double.valueOf(report.getRun_distance());
                double duration = Double.valueOf(report.getRun_durantion());
                // Seconds per kilometre, truncated. For example, distance 5 and duration 1530 give
                // 306 seconds, so min is 5 and sec is 6.
                int seconds = (int)(duration / km);
                int min = seconds / 60;
                int sec = seconds % 60;
                // Seconds below ten get a leading zero, so 306 seconds shows as 5′06″ rather than
                // 5′6″.
                if (sec < 10){
                    runViewHolder.paceView.setText("配速: " + min + "′0" + sec + "″" + " 分钟/公里");
                } else {
                    runViewHolder.paceView.setText("配速: " + min + "′" + sec + "″" + " 分钟/公里");
                }
            } else {
                runViewHolder.paceView.setText("配速: 0′00″" + " 分钟/公里");
            }

        } catch (NumberFormatException e){
            e.printStackTrace();
            runViewHolder.paceView.setText("配速: 0′00″" + " 分钟/公里");
        }

        // A missing start time shows the placeholder 未知 instead.
        if (report.getRun_startTime() != null){
            runViewHolder.startTimeView.setText(report.getRun_startTime() + "");
        } else {
            runViewHolder.startTimeView.setText("未知");
        }
        runViewHolder.calView.setText(report.getRun_cal() + "");
        // The same raw duration used for the pace is formatted here by DensityUtil.secToTime.
        runViewHolder.durationView.setText(DensityUtil.secToTime(report.getRun_durantion()) + "");
    }

    @Override
    public RunViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_run_layout, null);
        RunViewHolder holder = new RunViewHolder(view);
        return holder;
    }

    /**
     * Receives the tapped run and the index it was bound at.
     */
    public interface OnItemClickListener{
        void onItemClick(RunListEntity.RunsEntity run, int position);
    }
}
