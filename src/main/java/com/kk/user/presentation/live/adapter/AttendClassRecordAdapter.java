/*
 * Feeds attended live-class records into a pull-to-refresh list, one row per ClassListBean. The
 * constructor's list is kept as classList; addData and setData change it in place and then ask for
 * a full redraw. onCreateHolder inflates the row layout. onBindHolder fills the row with the
 * course image, name, keyword, course time, entry time and a subject tag whose border and text
 * color follow the record's subject type.
 */
package com.kk.user.presentation.live.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.entity.live.LiveAttendClassRecordResponseEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class AttendClassRecordAdapter extends PullToRefreshAdapter<AttendClassRecordAdapter.AttendClassViewHolder> {
    private Context context;
    /**
     * Scratch reference to the tag drawable being styled. Each bind overwrites it, so it keeps no
     * state for any particular row.
     */
    private GradientDrawable tagBackground;
    public List<LiveAttendClassRecordResponseEntity.ClassListBean> classList;

    /**
     * The same list reference goes to the superclass and into classList, so edits made through
     * addData or setData change the list this adapter reads from.
     */
    public AttendClassRecordAdapter(Context context, List<LiveAttendClassRecordResponseEntity.ClassListBean> items, KKPullToRefreshView pullToRefreshView) {
        super(context, items, pullToRefreshView);
        this.classList = items;
        this.context = context;
    }

    /**
     * With clearFirst false the records are appended for paging: 10 shown plus 5 new gives 15.
     * With true, the 5 new records replace the old 10.
     */
    public void addData(boolean clearFirst, List<LiveAttendClassRecordResponseEntity.ClassListBean> classList) {
        if (clearFirst) {
            this.classList.clear();
        }
        this.classList.addAll(classList);
        notifyDataSetChanged();
    }

    /**
     * Works like addData(true, ...). Passing the adapter's own classList leaves it empty, because
     * the list is cleared before it is copied.
     */
    public void setData(List<LiveAttendClassRecordResponseEntity.ClassListBean> classList) {
        this.classList.clear();
        this.classList.addAll(classList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(AttendClassViewHolder holder, int position) {
        // A null record skips all setters, so the recycled row keeps showing whatever it held
        // before.
        LiveAttendClassRecordResponseEntity.ClassListBean classListBean = classList.get(position);
        if (classListBean != null) {
            ImageLoaderUtils.loadNormal(context, classListBean.getCourseImageUrl(), -1, holder.mIvIcon);
            holder.mTvLiveClassName.setText(classListBean.getCourseName());
            holder.mTvLiveClassContent.setText(classListBean.getCourseKeyword());
            holder.mTvClassTime.setText(classListBean.getCourseTimeStr());
            holder.mTvAttendClassTime.setText(classListBean.getIntoTimeStr());
            holder.mTvLiveTag.setText(classListBean.getSubjectShowName());
            // the tag's border and text color depend on the subject type
            switch (classListBean.getSubjectShowType()) {
                // Switching on a null subject type throws NullPointerException. A value outside
                // "0" to "3" skips styling, so the tag keeps the border and text color from its
                // previous bind.
                case "0":
                    // mutate() gives this view its own drawable state, so changing the stroke here
                    // does not recolor tags in other rows that share the background resource. The
                    // cast requires the tag's background to be a GradientDrawable.
                    tagBackground = (GradientDrawable) holder.mTvLiveTag.getBackground().mutate();
                    // Stroke width and corner radius come from CommonUtils.dp2px with 0.5f and
                    // 30f. The same color resource is used for both the border and the text, so
                    // they match.
                    tagBackground.setStroke(CommonUtils.dp2px(0.5f, context), ContextCompat.getColor(context, 2131099955));
                    tagBackground.setCornerRadius(CommonUtils.dp2px(30f, context));
                    holder.mTvLiveTag.setTextColor(ContextCompat.getColor(context, 2131099955));
                    break;
                case "1":
                    tagBackground = (GradientDrawable) holder.mTvLiveTag.getBackground().mutate();
                    tagBackground.setStroke(CommonUtils.dp2px(0.5f, context), ContextCompat.getColor(context, 2131099847));
                    tagBackground.setCornerRadius(CommonUtils.dp2px(30f, context));
                    holder.mTvLiveTag.setTextColor(ContextCompat.getColor(context, 2131099847));
                    break;
                case "2":
                    tagBackground = (GradientDrawable) holder.mTvLiveTag.getBackground().mutate();
                    tagBackground.setStroke(CommonUtils.dp2px(0.5f, context), ContextCompat.getColor(context, 2131099956));
                    tagBackground.setCornerRadius(CommonUtils.dp2px(30f, context));
                    holder.mTvLiveTag.setTextColor(ContextCompat.getColor(context, 2131099956));
                    break;
                case "3":
                    tagBackground = (GradientDrawable) holder.mTvLiveTag.getBackground().mutate();
                    tagBackground.setStroke(CommonUtils.dp2px(0.5f, context), ContextCompat.getColor(context, 2131099957));
                    tagBackground.setCornerRadius(CommonUtils.dp2px(30f, context));
                    holder.mTvLiveTag.setTextColor(ContextCompat.getColor(context, 2131099957));
                    break;
            }
        }
    }

    @Override
    public AttendClassViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493228, parent, false);
        return new AttendClassViewHolder(view);
    }

    static class AttendClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_live_class_name)
        TextView mTvLiveClassName;
        @BindView(R.id.tv_live_class_content)
        TextView mTvLiveClassContent;
        @BindView(R.id.tv_live_tag)
        TextView mTvLiveTag;
        @BindView(R.id.tv_attend_class_time)
        TextView mTvAttendClassTime;
        @BindView(R.id.tv_class_time)
        TextView mTvClassTime;

        AttendClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
