/*
 * Shows hardware workout records as rows with start time, title, duration, calories with their
 * unit, and two icons loaded from URLs. RecordViewHolder gets its views through ButterKnife
 * annotations. The records list is the same one handed to the pull-to-refresh base class.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.equip.model.HardWareEquipRecordResponse;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class HardWareEquipmentRecordAdapter extends PullToRefreshAdapter<HardWareEquipmentRecordAdapter.RecordViewHolder> {
    private List<HardWareEquipRecordResponse.DataBean> records;
    private Context context;

    public HardWareEquipmentRecordAdapter(Context context, List data, KKPullToRefreshView refreshView) {
        super(context, data, refreshView);
        // records points to the list given to the base adapter, so changes the caller makes to it
        // appear here after a notify.
        records = data;
        this.context = context;
    }

    @Override
    protected void onBindHolder(RecordViewHolder recordViewHolder, int position) {
        // The record is read using the holder's layout position, not the position argument passed
        // in.
        int pos = recordViewHolder.getLayoutPosition();
        HardWareEquipRecordResponse.DataBean bean = records.get(pos);
        // A null entry skips binding entirely, so a reused holder keeps the texts and images it
        // showed before.
        if (bean != null){
            recordViewHolder.tvTime.setText(bean.getStart_time());
            recordViewHolder.tvTitle.setText(bean.getTitle());
            // Appending an empty string turns the numeric duration and calories into text before
            // setText.
            recordViewHolder.mTvDuring.setText(bean.getDuartion() + "");
            recordViewHolder.tvCal.setText(bean.getCal() + "");
            recordViewHolder.mTvCalUnit.setText(bean.getKcal_unit());
            ImageLoaderUtils.loadNormal(context,bean.getCal_image(),-1,recordViewHolder.mIvCal);
            ImageLoaderUtils.loadNormal(context,bean.getTime_image(),-1,recordViewHolder.mIvTime);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from records, so it always follows the shared list.
        return records.size();
    }

    @Override
    protected RecordViewHolder onCreateHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_equip_detail_layout, null);
        RecordViewHolder holder = new RecordViewHolder(view);
        return holder;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;
        @BindView(R.id.tv_cal)
        TextView tvCal;
        @BindView(R.id.iv_time)
        ImageView mIvTime;
        @BindView(R.id.iv_cal)
        ImageView mIvCal;
        @BindView(R.id.tv_duration)
        TextView mTvDuring;
        @BindView(R.id.tv_cal_unit)
        TextView mTvCalUnit;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView; it must run before
            // onBindHolder reads them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
