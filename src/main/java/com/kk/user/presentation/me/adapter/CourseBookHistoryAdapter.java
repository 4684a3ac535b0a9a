/*
 * Shows a user's booked-course history in a pull-to-refresh list and passes cancel taps and row
 * taps to a HistoryActionListener. addData replaces the whole backing list from a response and
 * redraws. onCreateHolder inflates a row, and onBindHolder fills it and attaches click handlers
 * that read the list when tapped. The list, listener and context are shared by all rows, so
 * changing classes without a redraw leaves rows showing stale data.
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
import com.kk.user.presentation.me.model.BookedCourseEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class CourseBookHistoryAdapter extends PullToRefreshAdapter<CourseBookHistoryAdapter.HistoryViewHolder> {
    /**
     * This is the same List object as the constructor's list argument, so addData changes the
     * caller's list as well.
     */
    public List<BookedCourseEntity> classes;
    private HistoryActionListener listener;
    private Context context;

    public CourseBookHistoryAdapter(Context context, List<BookedCourseEntity> list, KKPullToRefreshView pullToRefreshView) {
        super(context, list, pullToRefreshView);
        this.classes = list;
        this.context = context;
    }

    /**
     * The list is cleared first, so a null response, or one with a null or empty classes list,
     * leaves the adapter empty. For example, a response with three classes yields exactly three
     * rows.
     */
    public void addData(CourseBookHistoryResponseEntity responseEntity) {
        classes.clear();
        if (responseEntity != null) {
            if (responseEntity.classes != null && responseEntity.classes.size() > 0) {
                classes.addAll(responseEntity.classes);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replacing the listener affects rows that are already bound, because their handlers read this
     * field on tap, not at bind time.
     */
    public void setOnItemClickListener(HistoryActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(HistoryViewHolder holder, int position) {
        int layoutPostion = holder.getLayoutPosition();
        holder.tvCourseName.setText(classes.get(layoutPostion).name);
        holder.tvCourseAddr.setText(classes.get(layoutPostion).address);
        holder.tvCourseTime.setText(classes.get(layoutPostion).time);
        // The adjust text shows only when cancel is non-empty. The GONE branch matters because
        // holders are reused across items.
        if (!TextUtils.isEmpty(classes.get(layoutPostion).cancel)) {
            holder.tvAdjust.setVisibility(View.VISIBLE);
        } else {
            holder.tvAdjust.setVisibility(View.GONE);
        }
        // The handler captures layoutPostion and position at bind time and looks the entity up
        // only on tap, so it uses whatever item sits at those indexes at that moment.
        holder.tvAdjust.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                if (listener != null) {
                    listener.onCancelClick(classes.get(layoutPostion).classes_id,
                            classes.get(position).user_classes_id,
                            classes.get(layoutPostion).user_subject_uuid,
                            classes.get(position).subject_show_id);
                }
            }
        });
        BookedCourseEntity bookedCourseEntity = classes.get(position);
        // items with status 11 are not clickable
        if (bookedCourseEntity.status != 11) {
            holder.rlRoot.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(classes.get(layoutPostion));
                    }
                }
            });
        } else {
            // A recycled row needs both steps. Removing the listener drops an earlier handler, and
            // setClickable(false) undoes the clickable flag that setOnClickListener turned on.
            holder.rlRoot.setOnClickListener(null);
            holder.rlRoot.setClickable(false);
        }
        // The status image loads for every row, whether or not the row is clickable.
        ImageLoader.loadNormalImage(context, bookedCourseEntity.status_pic, -1, holder.ivCourseStatus);
    }

    @Override
    public HistoryViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root gives the row no layout params from the parent.
        View view = View.inflate(parent.getContext(), 2131493240, null);
        return new HistoryViewHolder(view);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131298082)
        TextView tvCourseName;
        @BindView(2131297935)
        TextView tvAdjust;
        @BindView(2131298075)
        TextView tvCourseAddr;
        @BindView(2131298091)
        TextView tvCourseTime;
        @BindView(2131296855)
        ImageView ivCourseStatus;
        @BindView(2131297661)
        RelativeLayout rlRoot;

        HistoryViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindHolder first runs.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface HistoryActionListener {
        void onCancelClick(long classesId, long userClassesId, String userSubjectUuid, String subjectShowId);

        void onItemClick(BookedCourseEntity entity);
    }
}
