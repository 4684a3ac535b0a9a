/*
 * Lists hot topics, each with a cover image, an optional label, a title, like and comment counts
 * and a screen time. addData clears the list on refresh, appends the page and always redraws the
 * whole list. onBindHolder fills each row from its HotTopicEntity. Root taps pass the topic's id
 * to an optional listener.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.discovery.model.HotTopicEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

/**
 * Describe： 热门话题adapter
 */

public class HotTopicAdapter extends PullToRefreshAdapter<HotTopicAdapter.HotTopicViewHolder> {

    /**
     * The same list object that was handed to the base constructor, and public, so outside edits
     * also need a notify.
     */
    public List<HotTopicEntity> topics;

    private HotTopicItemClickListener clickListener;

    public HotTopicAdapter(Context context, List<HotTopicEntity> datas, KKPullToRefreshView pullToRefreshView) {
        super(context, datas, pullToRefreshView);
        this.topics = datas;
    }

    /**
     * Unlike the other adapters, this one notifies the full data set even when it only appends.
     * The topics argument must be non-null because addAll is called on it directly.
     */
    public void addData(boolean isRefresh, List<HotTopicEntity> topics) {
        if (isRefresh) {
            this.topics.clear();
        }

        this.topics.addAll(topics);

        notifyDataSetChanged();
    }

    public void setHotTopicItemClick(HotTopicItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public HotTopicViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_hot_topic_item_body, parent, false);
        HotTopicViewHolder viewHolder = new HotTopicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindHolder(HotTopicViewHolder viewHolder, final int position) {

        // show_label only controls visibility. The label text is set either way, so a hidden label
        // still holds the latest text.
        viewHolder.mTvTopicLabel.setVisibility(topics.get(position).show_label ? View.VISIBLE : View.GONE);
        viewHolder.mTvTopicLabel.setText(topics.get(position).label);
        ImageLoader.loadNormalImage(viewHolder.ivPic1.getContext(), topics.get(position).article_img, -1, viewHolder.ivPic1);
        viewHolder.mTvTopicTitle.setText(topics.get(position).title);
        // The counts go through String.valueOf because an int passed straight to setText would be
        // read as a string resource id.
        viewHolder.mTvLikeCount.setText(String.valueOf(topics.get(position).like_count));
        viewHolder.mTvCommentCount.setText(String.valueOf(topics.get(position).comment_count));
        // A null screen_time shows an empty string. Any other value is shown as its String.valueOf
        // text.
        viewHolder.mTvScreenTime.setText(topics.get(position).screen_time == null ? "" : String.valueOf(topics.get(position).screen_time));
        viewHolder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (clickListener != null) {
                    // The id is read from the list when the click happens, using the position
                    // captured when the row was bound.
                    clickListener.onItemClick(topics.get(position).id);
                }
            }
        });
    }

    /**
     * Receives root taps with the tapped topic's id field.
     */
    public interface HotTopicItemClickListener {
        void onItemClick(String id);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife fills them in the constructor.
     */
    static class HotTopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;                 // 整个根布局
        @BindView(R.id.iv_pic1)
        ImageView ivPic1;                    // 图片
        @BindView(R.id.tv_topic_label)
        TextView mTvTopicLabel;              // 标签
        @BindView(R.id.tv_topic_title)
        TextView mTvTopicTitle;              // 标题
        @BindView(R.id.tv_topic_brief)
        TextView mTvTopicBrief;              // 简介
        @BindView(R.id.tv_like_count)
        TextView mTvLikeCount;               // 点赞数
        @BindView(R.id.tv_comment_count)
        TextView mTvCommentCount;            // 评论数
        @BindView(R.id.tv_screen_time)
        TextView mTvScreenTime;              // 放映时间

        HotTopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
