/*
 * Lists reward records in a pull-to-refresh view. Each row shows the date, a panel built at bind
 * time from up to three optional texts, and the reward amount, whose color depends on reward_type.
 * A status hint may carry a '%' marker that splits it into a plain part and a colored part chosen
 * by reward_status. addData refreshes or extends the rewards list in place and redraws.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.util.StringUtils;
import com.kk.user.KKApplication;
import com.kk.user.presentation.me.model.RewardEntity;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class RewardsRecordAdapter extends PullToRefreshAdapter<RewardsRecordAdapter.RewardsRecordViewHolder> {


    /**
     * Rows are read from this list by index, and addData changes it in place.
     */
    public List<RewardEntity> rewards;

    public RewardsRecordAdapter(Context context, List<RewardEntity> rewards, KKPullToRefreshView pullToRefresh) {
        super(context, rewards, pullToRefresh);
        this.rewards = rewards;
    }

    /**
     * clearData true replaces all records and false appends a page. A null response, or a reward
     * list that is null or empty, adds nothing but still redraws.
     */
    public void addData(boolean clearData, RewardRecordResponseEntity responseEntity) {
        if (clearData) {
            rewards.clear();
        }

        if (responseEntity != null) {
            if (responseEntity.reward != null && responseEntity.reward.size() > 0) {
                rewards.addAll(responseEntity.reward);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(RewardsRecordViewHolder holder, int position) {
        // When the pull-to-refresh view has a header, it takes layout position 0, so data row n
        // sits at layout position n+1. For example, layout position 3 reads rewards.get(2).
        position = mPullToRefreshView.getHeaderView() != null ? holder.getLayoutPosition() - 1 : holder.getLayoutPosition();
        RewardEntity reward = rewards.get(position);
        holder.tvDate.setText(reward.date);
        // Recycled holders still contain the TextViews added for an earlier record, so the panel
        // is emptied before being refilled.
        holder.llInfoPanal.removeAllViews();
        // Each non-empty text gets its own TextView, in the fixed order description, user, status
        // hint, all using one color resource.
        if (!TextUtils.isEmpty(reward.description)) {
            TextView tv = new TextView(holder.tvDate.getContext());
            tv.setText(reward.description);
            tv.setTextColor(holder.tvDate.getContext().getResources().getColor(2131100002));
            holder.llInfoPanal.addView(tv);
        }

        if (!TextUtils.isEmpty(reward.user)) {
            TextView tv = new TextView(holder.tvDate.getContext());
            tv.setTextColor(holder.tvDate.getContext().getResources().getColor(2131100002));
            tv.setText(reward.user);
            holder.llInfoPanal.addView(tv);
        }

        if (!TextUtils.isEmpty(reward.status_hint)) {
            TextView tv = new TextView(holder.tvDate.getContext());
            tv.setText(formatStatusHint(reward.status_hint, reward.reward_status));
            tv.setTextColor(holder.tvDate.getContext().getResources().getColor(2131100002));

            holder.llInfoPanal.addView(tv);
        }


        // Holders are recycled, so tvMoneyInfo's text and color are reset first. Its
        // color changes only for reward_type 1 or 2.
        holder.tvMoneyInfo.setText(reward.reward);
        holder.tvMoneyInfo.setTextColor(holder.defaultMoneyColors);
        // An empty reward keeps the default color even for reward_type 1 or 2.
        if (!TextUtils.isEmpty(reward.reward)) {

            if (reward.reward_type == 1) {
                holder.tvMoneyInfo.setTextColor(holder.tvDate.getContext().getResources().getColor(2131099838));
            }

            if (reward.reward_type == 2) {
                holder.tvMoneyInfo.setTextColor(holder.tvDate.getContext().getResources().getColor(2131100008));
            }

            holder.tvMoneyInfo.setText(reward.reward);

        }
    }

    /**
     * Returns null for an empty hint. Otherwise the first '%' marks where coloring starts: every
     * '%' is removed, and the range passed to StringUtils.formatColor runs from that index to the
     * end of the stripped text. For example, "Status %paid" becomes "Status paid" with the range
     * starting at 7. A hint without '%', or a reward_status other than 0, 1 or 2, comes back
     * unchanged, '%' included.
     */
    private SpannableStringBuilder formatStatusHint(String statusHint, int rewardStatus) {
        if (!TextUtils.isEmpty(statusHint)) {
            if (statusHint.contains("%")) {
                int colorStart = statusHint.indexOf("%");
                String plainHint = statusHint.replaceAll("%", "");
                if (rewardStatus == 0) {
                    return StringUtils.formatColor(KKApplication.getApp(), plainHint,
                            2131100008, colorStart, plainHint.length());
                } else if (rewardStatus == 1) {
                    return StringUtils.formatColor(KKApplication.getApp(), plainHint,
                            R.color.colorPrimaryDark, colorStart, plainHint.length());
                } else if (rewardStatus == 2) {
                    return StringUtils.formatColor(KKApplication.getApp(), plainHint,
                            2131099838, colorStart, plainHint.length());
                }
            }
            return new SpannableStringBuilder(statusHint);
        }
        return null;
    }

    @Override
    public RewardsRecordViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout's own layout params
        // apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493315, parent, false);
        return new RewardsRecordViewHolder(view);
    }

    static class RewardsRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_rewards_date)
        TextView tvDate;
        @BindView(R.id.tv_item_rewards_money_info)
        TextView tvMoneyInfo;
        @BindView(R.id.iv_item_checked)
        ImageView ivCheckedIcon;
        @BindView(R.id.ll_item_rewards_info)
        LinearLayout llInfoPanal;
        /**
         * The text colors the row layout gives tvMoneyInfo, captured once after binding so that
         * onBindHolder can undo a type-specific color when the holder is reused.
         */
        ColorStateList defaultMoneyColors;

        RewardsRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultMoneyColors = tvMoneyInfo.getTextColors();
        }
    }
}
