/*
 * Binds a list of SportListEntity records into rows of a pull-to-refresh list. Each row shows a
 * course name, duration, creation time, calorie count and a colored type tag. addData and
 * clearData edit the same dataList the base adapter received, then ask for a full redraw. On a row
 * click, the ViewHolder forwards a position to a callback set in onBindHolder, which picks a
 * SummaryClickListener method from the record's sport type and which report fields are present.
 * Row clicks do nothing until setOnSummaryClickListener has been called.
 */
package com.kk.user.adapter.sport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.util.DateUtils;
import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.callback.ItemClickListener;
import com.kk.user.callback.ItemLongClickListener;
import com.kk.user.entity.sports.RunRecordExtendEntity;
import com.kk.user.entity.sports.SportListEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

/**
 * 运动档案
 */
public class SportRecordAdapter extends PullToRefreshAdapter<SportRecordAdapter.ViewHolder> {


    /**
     * Same list object handed to the superclass, so changes made here are seen by the base
     * adapter; it is only cleared and refilled, never replaced.
     */
    private List<SportListEntity> dataList;
    /**
     * Null until setOnSummaryClickListener is called; while null, row clicks are ignored.
     */
    private SummaryClickListener summaryClickListener;
    /**
     * Holds only the last tag background styled; each case in applyTypeStyle reassigns it, so it
     * carries no per-row state.
     */
    GradientDrawable tagDrawable;

    public SportRecordAdapter(Context context, List dataList, KKPullToRefreshView refreshView) {
        super(context, dataList, refreshView);
        this.dataList = dataList;
    }

    /**
     * With isRefresh true the list is emptied first, so a refresh replaces all rows; otherwise the
     * page is appended. For example, 10 rows plus addData(false, five items, ...) leaves 15.
     */
    public void addData(boolean isRefresh, List<SportListEntity> list, String total) {
        if (isRefresh) {
            dataList.clear();
        }
        dataList.addAll(list);
        // notifyDataSetChanged redraws every row rather than only the inserted range.
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        // Returns 0 when the constructor was given a null list.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnSummaryClickListener(SummaryClickListener summaryClickListener) {
        this.summaryClickListener = summaryClickListener;
    }


    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout by its resource id with a null root, so the layout's own root
        // layout parameters are not applied and the RecyclerView supplies default ones.
        View view = View.inflate(mContext, 2131493242, null);
        return new ViewHolder(view);
    }

    /**
     * Maps a sport type code to a tag text and color. Codes 1, 11 and 12 share one style; 2, 3, 4
     * and 20 share another; 10, 15, 18 and 19 a third; 14, 16 and 17 each get their own. A code
     * not listed leaves the tag as the recycled view last showed it.
     */
    private void applyTypeStyle(int type, ViewHolder holder) {

        switch (type) {
            case 1:
            case 12:
            case 11:
                holder.typeView.setText("线下课");
                holder.typeView.setTextColor(Color.parseColor("#ff9147"));
                // mutate() gives this view its own copy of the background drawable, so changing
                // the stroke color does not alter other rows built from the same drawable
                // resource; the cast requires the background to be a GradientDrawable.
                tagDrawable = (GradientDrawable) holder.typeView.getBackground().mutate();
                // Stroke width 1 is in pixels, and its color matches the text color set just
                // above.
                tagDrawable.setStroke(1, Color.parseColor("#ff9147"));
                break;
            case 2:
            case 3:
            case 4:
            case 20:
                holder.typeView.setText("线上课");
                holder.typeView.setTextColor(Color.parseColor("#f9896f"));
                tagDrawable = (GradientDrawable) holder.typeView.getBackground().mutate();
                tagDrawable.setStroke(1, Color.parseColor("#f9896f"));
                break;
            case 10:
            case 15:
            case 18:
            case 19:
                holder.typeView.setText("跑步");
                holder.typeView.setTextColor(Color.parseColor("#e0ba70"));
                tagDrawable = (GradientDrawable) holder.typeView.getBackground().mutate();
                tagDrawable.setStroke(1, Color.parseColor("#e0ba70"));
                break;
            case 17:
                holder.typeView.setText("自由训练");
                holder.typeView.setTextColor(Color.parseColor("#ff909b"));
                tagDrawable = (GradientDrawable) holder.typeView.getBackground().mutate();
                tagDrawable.setStroke(1, Color.parseColor("#ff909b"));
                break;
            case 14:
                holder.typeView.setText("健步");
                holder.typeView.setTextColor(Color.parseColor("#6fd899"));
                tagDrawable = (GradientDrawable) holder.typeView.getBackground().mutate();
                tagDrawable.setStroke(1, Color.parseColor("#6fd899"));
                break;
            case 16:
                holder.typeView.setText("骑行");
                holder.typeView.setTextColor(Color.parseColor("#7bd1da"));
                tagDrawable = (GradientDrawable) holder.typeView.getBackground().mutate();
                tagDrawable.setStroke(1, Color.parseColor("#7bd1da"));
                break;
        }
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // Type 10 takes its duration from the extend object's run duration in seconds, formatted
        // by DateUtils into a string resource; every other type shows the record's ready-made
        // duration string. INVISIBLE rather than GONE keeps the space in the row when there is no
        // duration.
        if (dataList.get(position).getSportType() == 10) {
            holder.durationView.setVisibility(View.VISIBLE);
            if (dataList.get(position).getExtendObj() != null) {
                RunRecordExtendEntity runRecordExtendEntity = dataList.get(position).getExtendObj();
                holder.durationView.setText(mContext.getString(2131820807, DateUtils.formatSecond(runRecordExtendEntity.getRun_durantion())));
            } else {
                holder.durationView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(dataList.get(position).getDurationStr())) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setText(dataList.get(position).getDurationStr());
            } else {
                holder.durationView.setVisibility(View.INVISIBLE);
            }
        }

        // Each field sets visibility in both branches because holders are recycled and would
        // otherwise keep the previous record's state.
        if (!TextUtils.isEmpty(dataList.get(position).getCourseName())) {
            holder.courseNameView.setText(dataList.get(position).getCourseName());
            holder.courseNameView.setVisibility(View.VISIBLE);
        } else {
            holder.courseNameView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(dataList.get(position).getCreateTimeStr())) {
            holder.createTimeView.setText(dataList.get(position).getCreateTimeStr());
            holder.createTimeView.setVisibility(View.VISIBLE);
        } else {
            holder.createTimeView.setVisibility(View.INVISIBLE);
        }

        // Runs on every bind so a recycled holder's tag is restyled for this record's type.
        applyTypeStyle(dataList.get(position).getSportType(), holder);

        // For a calorie of 120 this builds "%120% kcal", which StringUtils.formatString receives
        // with calorieView, color #EA5500, 1.0f and 0.
        String calorie = "%" + dataList.get(position).getCalorie() + "% kcal";
        StringUtils.formatString(holder.calorieView, calorie, "#EA5500", 1.0f, 0);
        // A new listener is attached on every bind; it reads the clicked record from dataList by
        // the position the holder reports, not by the bound position.
        holder.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (summaryClickListener != null) {
                    // A click on layout position 0 arrives here as -1 and is clamped to index 0,
                    // the first record.
                    if (pos < 0) {
                        pos = 0;
                    }
                    // Type 1 opens a class report by classes id. For other types the first
                    // matching case wins: a report url plus an extend object means a run record,
                    // with the url passed through CommonUtils.getRequest and the run distance sent
                    // as text. A report url alone opens an online class report with its share
                    // fields; otherwise a summary uuid opens course practice, and with none of
                    // these the click does nothing.
                    if (dataList.get(pos).getSportType() == 1) {
                        summaryClickListener.onReportsClassId(dataList.get(pos).getClassesId());
                    } else {
                        if (!TextUtils.isEmpty(dataList.get(pos).getSummaryReportUrl()) && dataList.get(pos).getExtendObj() != null) {
                            summaryClickListener.onRunRecordClick(CommonUtils.getRequest(dataList.get(pos).getSummaryReportUrl()), String.valueOf(dataList.get(pos).getExtendObj().getRun_distance()));
                        } else if (!TextUtils.isEmpty(dataList.get(pos).getSummaryReportUrl())) {
                            summaryClickListener.onOnlineClassReport(CommonUtils.getRequest(dataList.get(pos).getSummaryReportUrl()), dataList.get(pos).getShare_title(), dataList.get(pos).getShare_text(), dataList.get(pos).getShare_url());
                        } else if (!TextUtils.isEmpty(dataList.get(pos).getSummaryUuid())) {
                            summaryClickListener.onCoursePracticeClick(dataList.get(pos).getSummaryUuid());
                        }
                    }
                }
            }
        });
    }


    /**
     * Finds the five text views once and registers itself as the click and long-click handler on
     * the row root, forwarding positions from getLayoutPosition to the listeners set on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView courseNameView;
        public TextView durationView;
        public TextView typeView;
        public TextView createTimeView;
        public TextView calorieView;
        private ItemClickListener itemClickListener;
        private ItemLongClickListener itemLongClickListener;

        public ViewHolder(View v) {
            super(v);
            courseNameView = (TextView) v.findViewById(R.id.text_record_name);
            durationView = (TextView) v.findViewById(R.id.text_record_duration);
            createTimeView = (TextView) v.findViewById(R.id.text_create_time);
            calorieView = (TextView) v.findViewById(R.id.text_calorie);
            typeView = (TextView) v.findViewById(R.id.text_sport_type);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        // the list has a header row, so the click position is shifted by one
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition() - 1);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Unlike onClick, the long-click position is not shifted; returning true consumes the
            // event even when no listener is set.
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return true;
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        public void setOnItemLongClickListener(ItemLongClickListener listener) {
            itemLongClickListener = listener;
        }
    }

    /**
     * Callbacks for a row click; onRunRecordClick receives the distance as text, and
     * onReportsClassId receives the record's classes id.
     */
    public interface SummaryClickListener {
        void onRunRecordClick(String url, String distance);

        void onOnlineClassReport(String url, String title, String text, String cover);

        void onCoursePracticeClick(String summaryId);

        void onReportsClassId(long reportId);
    }
}
