/*
 * Feeds a pull-to-refresh list of diet plans: each row shows a cover image, name, keywords,
 * calorie range, user count and day count, and tapping a row opens that plan's detail screen. The
 * plan list given to the constructor is handed to the superclass too and is changed in place by
 * addData. The view holder forwards clicks and long clicks on its root view to listeners it holds,
 * and onBindHolder installs the click listener on every bind.
 */
package com.kk.user.presentation.diet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.callback.ItemClickListener;
import com.kk.user.callback.ItemLongClickListener;
import com.kk.user.presentation.diet.model.PlanBriefEntity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

/**
 * A PlanAdapter inherits {@link PullToRefreshAdapter}
 *
 */
public class PlanAdapter extends PullToRefreshAdapter<PlanAdapter.PlanViewHolder> {

    private List<PlanBriefEntity> plans;//plan array list

    /**
     * Passed unchanged to the detail screen on each click.
     */
    private boolean showSource = false;

    public PlanAdapter(Context context, List<PlanBriefEntity> plans, boolean showSource, KKPullToRefreshView ptr) {
        super(context, plans, ptr);
        this.showSource = showSource;
        this.plans = plans;
    }

    /**
     * @param isRefresh true refresh list
     */
    public void addData(boolean isRefresh, List<PlanBriefEntity> planArray) {
        // A null or empty batch returns at once, so even a refresh keeps the current items.
        if (planArray == null || planArray.size() == 0)
            return;
        if (isRefresh)
            plans.clear();
        plans.addAll(planArray);
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(PlanViewHolder holder, final int position) {
        // With an empty URL no load is started and the image view keeps what it showed before.
        if (!TextUtils.isEmpty(plans.get(position).getList_pic_url())) {
            ImageLoader.loadNormalImage(context, plans.get(position).getList_pic_url(), R.drawable.default_drawable, holder.coverImage);
        }

        if (!TextUtils.isEmpty(plans.get(position).getName())) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(plans.get(position).getName());
        } else {
            // INVISIBLE rather than GONE keeps the row's layout the same when a field is missing.
            holder.nameText.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(plans.get(position).getKeywords())) {
            holder.keywordsText.setVisibility(View.VISIBLE);
            holder.keywordsText.setText(plans.get(position).getKeywords());
        } else {
            holder.keywordsText.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(plans.get(position).getKcal_range())) {
            holder.kcalRangeText.setVisibility(View.VISIBLE);
            holder.kcalRangeText.setText(plans.get(position).getKcal_range());
        } else {
            holder.kcalRangeText.setVisibility(View.INVISIBLE);
        }

        // Count and day total are set on every bind without a check; the day total gets a text
        // suffix.
        holder.userCountText.setText(String.valueOf(plans.get(position).getUser_count()));
        holder.totalDayText.setText(plans.get(position).getTotal_day() + "天");

        // Opens the plan at the position captured at bind time; the layoutPosition argument is not
        // used. addData always rebinds through notifyDataSetChanged.
        holder.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                PlanDetailActivity.startPlanDetailActivity(context, plans.get(position).getId(), showSource);
            }
        });

    }

    @Override
    public PlanViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_plan_item, parent, false);
        return new PlanViewHolder(view);
    }

    /**
     * Registers itself for click and long click on the whole row and hands each event, with
     * getLayoutPosition, to whichever listener is set; without a listener the event is dropped.
     */
    public static class PlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ImageView coverImage;
        public TextView nameText;
        public TextView keywordsText;
        public TextView kcalRangeText;
        public TextView userCountText;
        public TextView totalDayText;

        private ItemClickListener itemClickListener;
        private ItemLongClickListener itemLongClickListener;

        public PlanViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            keywordsText = (TextView) itemView.findViewById(R.id.tv_keywords);
            kcalRangeText = (TextView) itemView.findViewById(R.id.tv_kcal_range);
            userCountText = (TextView) itemView.findViewById(R.id.tv_user_count);
            totalDayText = (TextView) itemView.findViewById(R.id.tv_total_day);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returning true consumes every long click, even when no listener is set, so it never
            // also fires as a normal click.
            return true;
        }

        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
            this.itemLongClickListener = itemLongClickListener;
        }

    }
}
