/*
 * Lists a user's training reports in a pull-to-refresh list built on PullToRefreshAdapter, which
 * shares one items list with this adapter. addData fills that list, and onCreateHolder inflates a
 * report row. onBindHolder fills the row's picture, title, time, calories and score, choosing its
 * texts by the report's version. Taps on the detail text or the info panel call onItemClick, and
 * taps on the comment text call onCommentClick, on the listener set by setOnItemClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.presentation.me.model.MyReportItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class MyReportAdapter extends PullToRefreshAdapter<MyReportAdapter.MyReportViewHolder> {

    private ReportItemClickListener listener;

    public List<MyReportItemEntity> items;


    public MyReportAdapter(Context context, List<MyReportItemEntity> items, KKPullToRefreshView ptrView) {
        super(context, items, ptrView);
        this.items = items;
    }

    /**
     * Clears first when toClear is true. A null or empty newItems adds nothing, but a full refresh
     * is still signalled.
     */
    public void addData(boolean toClear, List<MyReportItemEntity> newItems) {

        if (toClear) {
            this.items.clear();
        }

        if (newItems != null && newItems.size() > 0) {
            this.items.addAll(newItems);
        }

        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ReportItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindHolder(final MyReportViewHolder holder, int position) {
        // The holder's layout position indexes items throughout and is captured by the three click
        // handlers.
        final int finalPosition = holder.getLayoutPosition();
        // subject_show_pic_object must be non-null. The picture loads only when pic1 and its
        // bmiddle_pic are present; otherwise no load is started and the picture is cleared.
        if (items.get(finalPosition).subject_show_pic_object.pic1 != null && !TextUtils.isEmpty(items.get(finalPosition).subject_show_pic_object.pic1.bmiddle_pic))
            ImageLoader.loadNormalImage(holder.ivCoursePic.getContext(), items.get(finalPosition).subject_show_pic_object.pic1.bmiddle_pic, -1, holder.ivCoursePic);
        else
            holder.ivCoursePic.setImageDrawable(null);

        // Version 100 gets a prefixed title, its own time and calorie format strings and a visible
        // score tip. Its report_score is divided by 100 before StringUtils.DFOnePont formats it,
        // so 8550 becomes 85.5 before formatting. Every other version uses plain texts, hides the
        // tip and shows report_score unchanged.
        if (items.get(finalPosition).version == 100) {
            holder.tvCourseName.setText("【百场达成】" + items.get(finalPosition).subject_name);
            holder.tvCourseTime.setText(holder.tvCourseTime.getContext().getString(2131821350, items.get(finalPosition).classes_date));
            holder.tvCourseCal.setText(holder.tvCourseCal.getContext().getString(2131821351, String.valueOf(items.get(finalPosition).train_calorie)));
            holder.tvScoreTip.setVisibility(View.VISIBLE);
            holder.tvScore.setText(StringUtils.DFOnePont(Double.valueOf(items.get(finalPosition).report_score) / 100));
        } else {
            holder.tvCourseName.setText(items.get(finalPosition).subject_name);
            holder.tvCourseTime.setText(holder.tvCourseTime.getContext().getString(2131821296, items.get(finalPosition).classes_date));
            holder.tvCourseCal.setText(holder.tvCourseCal.getContext().getString(2131821333, String.valueOf(items.get(finalPosition).train_calorie)));
            holder.tvScoreTip.setVisibility(View.GONE);
            holder.tvScore.setText(items.get(finalPosition).report_score);
        }

        // The comment entry is hidden once the user has commented on this report.
        holder.tvComment.setVisibility(items.get(finalPosition).hasUserCommented ? View.GONE : View.VISIBLE);

        // Each bind installs new listeners, replacing the ones from the row this holder showed
        // before. Every listener checks for a null listener at tap time.
        holder.tvComment.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(items.get(finalPosition));
                }
            }
        });

        // The detail text and the info panel both open the report through onItemClick.
        holder.tvDetail.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items.get(finalPosition));
                }
            }
        });

        holder.rlCourseInfoPanal.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items.get(finalPosition));
                }
            }
        });

    }

    @Override
    public MyReportViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout params on its XML root are not
        // applied against the list.
        View view = View.inflate(parent.getContext(), 2131493289, null);
        return new MyReportViewHolder(view);
    }


    /**
     * onItemClick serves both the detail-text tap and the info-panel tap; onCommentClick serves
     * the comment text.
     */
    public interface ReportItemClickListener {
        void onItemClick(MyReportItemEntity entity);

        void onCommentClick(MyReportItemEntity entity);
    }

    /**
     * Fields are filled by ButterKnife.bind through
     * MyReportAdapter$MyReportViewHolder_ViewBinding, and they become null again after that
     * binding's unbind.
     */
    static class MyReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_time)
        TextView tvCourseTime;
        @BindView(R.id.tv_course_cal)
        TextView tvCourseCal;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.rl_courseInfoPanal)
        RelativeLayout rlCourseInfoPanal;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_score_tip)
        TextView tvScoreTip;

        MyReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
