/*
 * Shows discussion topics in a pull-to-refresh list, with the poster's name, the text, the time
 * and a rounded avatar, and passes row taps to a TopicClickListener. The topic list is shared with
 * the PullToRefreshAdapter base class and changed in place by addData and clearAll. setHeader
 * marks the list as having a header row, and the click handler then subtracts one when mapping a
 * layout position to a topic.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.KKApplication;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

/**
 * 话题列表适配器
 */
public class TopicAdapter extends PullToRefreshAdapter<TopicAdapter.TopicViewHolder> {
    private List<TopicEntity> topics;
    private TopicClickListener listener;
    /**
     * Starts false and only setHeader changes it, always to true; nothing sets it back to false on
     * the same adapter.
     */
    private boolean isHeader = false;

    public TopicAdapter(Context context, List<TopicEntity> topics, KKPullToRefreshView mLRecyclerView) {
        super(context, topics, mLRecyclerView);
        this.topics = topics;
    }

    /**
     * isClear true replaces the list contents and false appends, so 20 topics plus 20 more with
     * isClear false give 40.
     */
    public void addData(List<TopicEntity> topics, boolean isClear) {
        if (isClear) {
            this.topics.clear();
        }

        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.topics.clear();
        this.notifyDataSetChanged();
    }

    public void setHeader() {
        this.isHeader = true;
    }

    public void setListener(TopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(TopicViewHolder holder, final int position) {

        TopicEntity topic = this.topics.get(position);

        // Null fields become empty strings so recycled rows drop the previous topic's text.
        if (topic.user_name != null) {
            holder.userNameText.setText(topic.user_name);
        } else {
            holder.userNameText.setText("");
        }

        if (topic.text != null) {
            holder.textView.setText(topic.text);
        } else {
            holder.textView.setText("");
        }

        if (topic.screen_time != null) {
            holder.screenTimeText.setText(topic.screen_time);
        } else {
            holder.screenTimeText.setText("");
        }

        // The application context is used for this image request instead of the adapter's context.
        ImageLoader.loadRoundCornerImage(KKApplication.getApp().getApplicationContext(), topic.avatar, R.drawable.ic_default_user_avatar, 4, holder.avatarImage);
    }


    @Override
    public TopicViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the row's XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, null);
        TopicViewHolder holder = new TopicViewHolder(view);
        return holder;
    }


    public class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView  userNameText;
        public TextView  screenTimeText;
        public TextView  textView;
        public ImageView avatarImage;

        public TopicViewHolder(View view) {
            super(view);
            userNameText = (TextView) view.findViewById(2131298326);
            screenTimeText = view.findViewById(2131298501);
            textView = view.findViewById(R.id.text_view);
            avatarImage = view.findViewById(R.id.image_view);
            // The whole row view is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // With a header, layout position 1 maps to topic 0, and that shifted index is also
                // the one passed to the listener.
                if (isHeader) {
                    listener.onItemClick(topics.get(getLayoutPosition() - 1), getLayoutPosition() -1);
                } else {
                    listener.onItemClick(topics.get(getLayoutPosition()), getLayoutPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    public interface TopicClickListener {
        void onItemClick(TopicEntity topic, int position);
    }
}
