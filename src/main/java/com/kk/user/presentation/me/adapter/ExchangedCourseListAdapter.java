/*
 * Shows exchanged courses in a pull-to-refresh list and reports row taps to an
 * ExchangedItemClickListener. addData either replaces or extends the items list and then redraws.
 * onBindHolder fills each row from the entity at the holder's layout position and attaches a click
 * handler that looks the entity up again on tap. The items list and the listener are shared by all
 * rows.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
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
import com.kk.user.presentation.me.model.ExchangedItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class ExchangedCourseListAdapter extends PullToRefreshAdapter<ExchangedCourseListAdapter.ExchangedCourseViewHolder> {

    private ExchangedItemClickListener listener;
    /**
     * This is the same List object given to the constructor, so changes made by addData show up in
     * the caller's list too.
     */
    public List<ExchangedItemEntity> items;

    public ExchangedCourseListAdapter(Context context, List<ExchangedItemEntity> list, KKPullToRefreshView pullToRefreshView) {
        super(context, list, pullToRefreshView);
        this.items = list;
    }

    /**
     * With refresh true the list is cleared first, so a null or empty list then only clears it.
     * With refresh false, a null or empty list leaves items unchanged but still triggers a redraw.
     * For example, 5 items plus 3 new ones with refresh false gives 8.
     */
    public void addData(boolean refresh, List<ExchangedItemEntity> list) {
        if (refresh) {
            items.clear();
        }
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener is read at tap time, so setting it after rows are bound still takes effect.
     * Setting null turns the tap callbacks off.
     */
    public void setOnMyCodeClickListener(ExchangedItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindHolder(ExchangedCourseViewHolder holder, int position) {
        this.mPullToRefreshView.getHeaderView();
        // The holder's layout position is used for every lookup in this row, including the lookup
        // inside the tap handler, instead of the position argument.
        int layoutPostion = holder.getLayoutPosition();
        ImageLoader.loadSquareAvatar(holder.ivCoursePic.getContext(), items.get(layoutPostion).avatar, -1, holder.ivCoursePic);
        holder.tvCourseName.setText(items.get(layoutPostion).name);
        holder.tvCourseSection.setText(items.get(layoutPostion).classes_times);
        holder.tvCoursePeriod.setText(items.get(layoutPostion).consume_time);
        holder.tvCourseTime.setText(items.get(layoutPostion).expire_date);
        holder.rlRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                if (listener != null) {
                    listener.onItemClick(items.get(layoutPostion));
                }
            }
        });
    }

    @Override
    public ExchangedCourseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with no root leaves the row without layout params from the parent.
        View view = View.inflate(parent.getContext(), 2131493251, null);
        return new ExchangedCourseViewHolder(view);
    }

    static class ExchangedCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131296854)
        ImageView ivCoursePic;
        @BindView(2131298082)
        TextView tvCourseName;
        @BindView(2131298088)
        TextView tvCourseSection;
        @BindView(2131298084)
        TextView tvCoursePeriod;
        @BindView(2131298091)
        TextView tvCourseTime;
        @BindView(2131297661)
        RelativeLayout rlRoot;

        ExchangedCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ExchangedItemClickListener {
        void onItemClick(ExchangedItemEntity itemEntity);
    }
}
