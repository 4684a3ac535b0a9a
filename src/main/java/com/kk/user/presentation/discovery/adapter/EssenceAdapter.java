/*
 * Shows essence topics as a pull-to-refresh list of image-and-title cards. addData either replaces
 * or appends topics taken from a CircleEntity page. It then notifies either the whole data set or
 * just the inserted range, shifted by one when there is a header. onBindHolder loads the essence
 * image and title into the card. Taps on the card go to an optional listener with the position,
 * the user uuid and the topic uuid.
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
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

/**
 * Describe： 精华adapter
 */

public class EssenceAdapter extends PullToRefreshAdapter<EssenceAdapter.EssenceViewHolder> {

    /**
     * The same list object that was handed to the base constructor, and public, so outside changes
     * need a notify as well.
     */
    public List<TopicEntity> topics;

    private EssenceItemClickListener clickListener;

    public EssenceAdapter(Context context, List<TopicEntity> datas, KKPullToRefreshView pullToRefreshView) {
        super(context, datas, pullToRefreshView);
        this.topics = datas;
    }

    /**
     * A null entity, or null or empty topics, adds nothing. A refresh still clears the list first,
     * so an empty refresh leaves the view empty.
     */
    public void addData(boolean isRefresh, CircleEntity circleEntity) {
        if (isRefresh) {
            this.topics.clear();
        }

        if (circleEntity != null && circleEntity.topics != null && circleEntity.topics.size() > 0) {
            this.topics.addAll(circleEntity.topics);
        }

        if (isRefresh) {
            notifyDataSetChanged();
        } else {
            // When the page has no topics list, no range is notified. An empty topics list
            // notifies a range of count 0.
            if (circleEntity != null && circleEntity.topics != null) {
                // Start is the old size plus 1 with a header view or 0 without. Example: 10 old
                // and 5 new topics with a header gives 15 - 5 + 1 = 11.
                int start = this.topics.size() - circleEntity.topics.size() + (mPullToRefreshView.getHeaderView() != null ? 1 : 0);
                notifyItemRangeInserted(start, circleEntity.topics.size());
            }
        }
    }

    public void setEssenceClickListener(EssenceItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public EssenceViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_essence_item_body, parent, false);
        EssenceViewHolder viewHolder = new EssenceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindHolder(EssenceViewHolder holder, final int position) {
        ImageLoader.loadNormalPreview(holder.ivPic.getContext(), topics.get(position).essence_img,
                R.drawable.bg_cd_item_essence, holder.ivPic, false, null);
        // The title shows the topic's text field.
        holder.tvTitle.setText(topics.get(position).text);
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (clickListener != null) {
                    // The topic is read from the list when the click happens, using the position
                    // captured at bind time.
                    clickListener.onItemClick(position, topics.get(position).user_uuid, topics.get(position).topic_uuid);
                }
            }
        });
    }

    /**
     * Receives card taps. memberUuid is filled from the topic's user_uuid.
     */
    public interface EssenceItemClickListener {
        void onItemClick(int position, String memberUuid, String topicUuid);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them
     * directly.
     */
    static class EssenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        EssenceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
