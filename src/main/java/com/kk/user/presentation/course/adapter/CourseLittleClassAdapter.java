/*
 * Feeds a RecyclerView with class session rows, each showing a time, a subject name and a status
 * label chosen from the entity's status code. An adjust button appears only on booked sessions
 * that carry adjust text. The adapter owns its list: setDataList copies the incoming items into it
 * and refreshes every row, so later changes to the caller's list are not seen. Clicking the adjust
 * button hands that row's entity to the listener registered through setOnRecyclerViewListener.
 */
package com.kk.user.presentation.course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.LittleClassesEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseLittleClassAdapter extends RecyclerView.Adapter<CourseLittleClassAdapter.LittleClassViewHolder> {

    /**
     * Never reassigned, so it starts empty and getItemCount reports zero until setDataList fills
     * it.
     */
    private List<LittleClassesEntity> dataList = new ArrayList<>();

    /**
     * Returns the backing list itself, so edits made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<LittleClassesEntity> getDataList() {
        return dataList;
    }

    public int getItemCount() {
        if (dataList == null || dataList.size() <= 0) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Clearing before adding makes each call replace the rows rather than append. A null argument
     * throws from addAll after the old rows are already cleared.
     */
    public void setDataList(List<LittleClassesEntity> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * adjust if user wants to adjust
     */
    public interface OnAdjustListener {
        /**
         * Receives the entity of the row whose adjust button was clicked.
         */
        void adjust(LittleClassesEntity entity);
    }

    /**
     * Set through setOnRecyclerViewListener and read only when an adjust button is clicked.
     */
    private OnAdjustListener adjustListener;

    public void setOnRecyclerViewListener(OnAdjustListener listener) {
        this.adjustListener = listener;
    }

    @Override
    public void onBindViewHolder(final LittleClassViewHolder holder, int position) {
        final LittleClassesEntity entity = dataList.get(position);
        holder.timeText.setText(entity.classes_time);
        holder.subjectText.setText(entity.subject_show_name);
        // Status 0 shows the booked label, 1 the completed label with a check icon, and 2 the
        // absent label with another icon in a different text color. For example, status 1 shows
        // the icon and hides the adjust button.
        int status = entity.status;
        if (status == 0) {
            //已预约
            holder.statusText.setTextColor(0xff58b511);
            holder.statusIcon.setVisibility(View.GONE);
            holder.statusText.setText("已预约");
            String adjust = entity.adjust;
            // Only a null value hides the button; any non-null value, even an empty one, shows it
            // with that text.
            if (adjust != null) {
                holder.adjustButton.setText(adjust);
                holder.adjustButton.setBackgroundResource(R.drawable.sp_btn_common_big_bg);
                holder.adjustButton.setVisibility(View.VISIBLE);
                // The listener captures the entity bound to this row at bind time, so a click
                // reports that entity.
                holder.adjustButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adjustListener.adjust(entity);
                    }
                });
            } else {
                holder.adjustButton.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            //已完成
            holder.statusText.setTextColor(0xff58b511);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusText.setText("已完成");
            holder.statusIcon.setImageResource(R.drawable.sp_cleck);
            holder.adjustButton.setVisibility(View.GONE);

        } else if (status == 2) {
            //缺勤
            holder.statusText.setTextColor(0xff999999);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusText.setText("缺勤");
            holder.statusIcon.setImageResource(R.drawable.sp_noform);
            holder.adjustButton.setVisibility(View.GONE);

        }
    }

    @NonNull
    @Override
    public LittleClassViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type that RecyclerView passes in.
        LogUtils.d("onCreateViewHolder, i: " + i);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_course_little_class, null);

        return new LittleClassViewHolder(v);
    }

    /**
     * Looks up the row's child views once, so binding only sets their content.
     */
    protected class LittleClassViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        TextView timeText;
        TextView adjustButton;
        ImageView statusIcon;
        TextView statusText;
        TextView subjectText;
        public LittleClassViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView)itemView.findViewById(R.id.tv_course_little_class_time);
            adjustButton = (TextView)itemView.findViewById(R.id.tv_course_little_class_adjust);
            statusIcon = (ImageView)itemView.findViewById(R.id.iv_course_little_class_status);
            statusText = (TextView)itemView.findViewById(R.id.tv_course_little_class_status);
            subjectText = (TextView)itemView.findViewById(R.id.tv_course_little_class_subject);
            // Row clicks reach onClick, which does nothing; onLongClick is never registered as a
            // listener here.
            itemView.setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
