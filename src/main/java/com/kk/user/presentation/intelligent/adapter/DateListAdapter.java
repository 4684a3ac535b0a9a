/*
 * Shows one row per date entry with its week label and reports the tapped row's position and date
 * strings to a DateSelectListener. The list comes from the constructor or from setData, which
 * swaps it and redraws every row. The listener is optional and is checked at tap time, so taps
 * made before it is set are ignored.
 */
package com.kk.user.presentation.intelligent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;

import java.util.List;

public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.DateViewHolder> {

    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private List<IntelligentCourseListResult.DateVoList> dateVoList;
    private DateSelectListener dateListener;

    public DateListAdapter(List<IntelligentCourseListResult.DateVoList> dateVoList) {
        this.dateVoList = dateVoList;
    }

    @Override
    public int getItemCount() {
        return dateVoList.size();
    }

    public void setData(List<IntelligentCourseListResult.DateVoList> lists) {
        this.dateVoList = lists;
        notifyDataSetChanged();
    }

    /**
     * Stores the listener that the row click handler calls; passing null stops taps from being
     * reported.
     */
    public void setOnFightCityListener(DateSelectListener referralListener) {
        this.dateListener = referralListener;
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, final int position) {
        // 设置时间
        holder.weekText.setText(dateVoList.get(position).getWeek_str());

        // 点击跳转
        holder.dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateListener != null) {
                    // Arguments go in the order position, date_title1, date_title2, date_str.
                    dateListener.positions(position,
                            dateVoList.get(position).getDate_title1(),
                            dateVoList.get(position).getDate_title2(),
                            dateVoList.get(position).getDate_str());
                }
            }
        });
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new DateViewHolder(layoutInflater.inflate(R.layout.item_date_time, parent, false));
    }


    /**
     * ViewHolder
     */
    class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView weekText;
        private LinearLayout dateLayout;

        public DateViewHolder(View itemView) {
            super(itemView);
            weekText = (TextView) itemView.findViewById(R.id.week_text_view);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.date_layout);

        }
    }

    public interface DateSelectListener {

        /**
         * position is the adapter index of the tapped row, and the three strings are taken
         * unchanged from that date entry.
         */
        void positions(int position, String dateTitle1, String dateTitle2, String dateStr);
    }
}
