/*
 * Drives a pull-to-refresh list of topic posts from a topics list that callers fill page by page
 * through addData. Local user actions go through the refresh methods: a new comment, a deleted
 * comment, a deleted topic and a like toggle. Each one changes the TopicEntity in place and then
 * notifies the affected row. Those notify calls add one to a topics index when the pull-to-refresh
 * view has a header, because that row takes adapter position 0. onBindHolder hands each section of
 * a row to TopicItemBinder, together with the source type, the share values and the click listener
 * stored on this adapter.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.TopicCommentEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;
import com.kk.user.presentation.discovery.view.TopicItemListener;
import com.kk.user.widget.RatioLayout;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：动态Adapter
 */

public class CircleRecyclerViewAdapter extends PullToRefreshAdapter<CircleRecyclerViewAdapter.CircleViewHolder> {

    /**
     * Passed to the TopicItemBinder calls for the avatar, more, like and comment sections.
     */
    private Context context;
    /**
     * The same list object that was handed to the base class constructor, so clearing or adding
     * here changes the list the base adapter was given. It is public, so outside code that edits
     * it must also notify.
     */
    public List<TopicEntity> topics;
    /**
     * Set by addData and read on every bind. The value 400 hides the more button in each row bound
     * afterwards.
     */
    private int sourceType;
    /**
     * The three share values are only forwarded to TopicItemBinder.setMore.
     */
    private String shareText;
    private String shareTitle;
    private String shareUrl;
    /**
     * May be null. The root click reads this field when the click happens, not when the row is
     * bound.
     */
    private TopicItemListener clickListener;

    public CircleRecyclerViewAdapter(Context context, List<TopicEntity> nDatas, KKPullToRefreshView pullToRefreshView) {
        super(context, nDatas, pullToRefreshView);
        this.context = context;
        this.topics = nDatas;
    }

    /**
     * Replaces the rows on refresh, otherwise appends them. The source type and the three share
     * values are stored on every call and apply to all rows bound after it. A null or empty
     * list adds no topics.
     */
    public void addData(int type, boolean isRefresh, List<TopicEntity> topics, String shareText, String shareTitle, String shareUrl) {
        this.sourceType = type;
        this.shareText = shareText;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;

        if (isRefresh) {
            // Clearing before addAll makes a refresh replace the rows instead of merging the new
            // page into them.
            this.topics.clear();
        }
        if (topics != null && topics.size() > 0) {
            this.topics.addAll(topics);
        }
        if (isRefresh) {
            // A refresh may have removed every old row, so the whole data set is reported as
            // changed rather than a range.
            notifyDataSetChanged();
        } else {
            // Computes the insert start from the list size before addAll, plus 1 with a header view
            // or 0 without. Example: 10 old and 5 new topics with a header gives start 11 and
            // count 5. The count is 0 when topics is null.
            int count = topics == null ? 0 : topics.size();
            int oldSize = this.topics.size() - count;
            notifyItemRangeInserted(mPullToRefreshView.getHeaderView() != null ? oldSize + 1 : oldSize, count);
        }
    }

    /**
     * 评论功能刷新接口
     */
    public void refreshComment(CommentRefreshEntity commentRefreshEntity) {
        // A null event is ignored.
        if (commentRefreshEntity != null) {
            // position is an index into topics. The header offset is added only in the notify call
            // at the end.
            TopicEntity topicEntity = topics.get(commentRefreshEntity.position);
            TopicCommentEntity topicCommentEntity = new TopicCommentEntity();
            topicCommentEntity.comment = commentRefreshEntity.comment;
            topicCommentEntity.topic_comment_uuid = commentRefreshEntity.topicCommentUuid;
            // The commenter fields come from UserProfileStore, the current user. The
            // commented-user fields come from the event.
            topicCommentEntity.user_uuid = UserProfileStore.getUserUUID();
            topicCommentEntity.circle_user_type = UserProfileStore.getUserType();
            topicCommentEntity.user_name = UserProfileStore.getName();
            topicCommentEntity.commented_user_name = commentRefreshEntity.commentName;
            topicCommentEntity.commented_user_uuid = commentRefreshEntity.commentedUserUuid;
            topicCommentEntity.commented_circle_user_type = commentRefreshEntity.commentedCircleUserType;
            // Created lazily so that a topic with no comments list can still receive its first
            // comment.
            if (topicEntity.comments == null) {
                topicEntity.comments = new ArrayList<>();
            }
            // Adding at index size() appends, so the new comment shows last.
            topicEntity.comments.add(topicEntity.comments.size(), topicCommentEntity);
            // comment_count is stored apart from the comments list, so both must be changed
            // together.
            topicEntity.comment_count++;
            notifyItemChanged(mPullToRefreshView.getHeaderView() != null ? commentRefreshEntity.position + 1 : commentRefreshEntity.position);
        }
    }

    /**
     * 删除评论事件
     */
    public void refreshDeleteComment(int position, String topicCommentId) {
        // Removes the first comment whose uuid equals topicCommentId. The argument must be
        // non-null because equals is called on it, and the topic's comments list must be non-null
        // for the loop to run.
        TopicEntity topicEntity = topics.get(position);
        for (TopicCommentEntity topicCommentEntity : topicEntity.comments) {
            if (topicCommentId.equals(topicCommentEntity.topic_comment_uuid)) {
                topicEntity.comments.remove(topicCommentEntity);
                // The loop stops right after the remove. Continuing a for-each over an ArrayList
                // after a structural removal would throw ConcurrentModificationException.
                break;
            }
        }
        // The count drops by one on every call, whether or not the loop removed an entry.
        topicEntity.comment_count--;
        notifyItemChanged(mPullToRefreshView.getHeaderView() != null ? position + 1 : position);
    }

    /**
     * 删除公开点事件
     */
    public void refreshDeleteTopic(int position) {
        // remove(int) shifts the later topics down by one. A full notifyDataSetChanged rebinds
        // every row, so each row's click handlers capture its new position.
        this.topics.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 更新用户点赞事件
     */
    public void refreshLikeStatus(int position) {
        // Toggles the flag: 1 becomes 0, and any other value becomes 1. For example, is_liked 0
        // becomes 1 and takes the else branch, which adds a like.
        topics.get(position).is_liked = topics.get(position).is_liked == 1 ? 0 : 1;
        // 只要不是 1, 就是取消点赞
        if (topics.get(position).is_liked != 1) {
            // The likes list and each like's user_uuid must be non-null here. Only the first like
            // from the current user is removed.
            for (TopicLikesEntity topicLikesEntity : topics.get(position).likes) {
                // 根据当前用户uuid 提取之前点过的赞
                if (topicLikesEntity.user_uuid.equals(UserProfileStore.getUserUUID())) {
                    topics.get(position).likes.remove(topicLikesEntity);
                    topics.get(position).like_count--;
                    // Same reason as in refreshDeleteComment: the loop breaks right after removing
                    // so the for-each does not continue.
                    break;
                }
            }
            notifyItemChanged(mPullToRefreshView.getHeaderView() != null ? position + 1 : position);
        } else {
            // 点赞后本地的临时数据
            TopicLikesEntity topicLikesEntity = new TopicLikesEntity();
            // A local like record for the current user is built from UserProfileStore and appended
            // to the list, so the row shows the new like.
            topicLikesEntity.avatarthumb = UserProfileStore.getHeaderUrl();
            topicLikesEntity.user_uuid = UserProfileStore.getUserUUID();
            topicLikesEntity.topic_uuid = topics.get(position).topic_uuid;
            topicLikesEntity.user_name = UserProfileStore.getName();
            topics.get(position).likes.add(topicLikesEntity);
            // like_count is kept in step with the likes list, as comment_count is with comments.
            topics.get(position).like_count++;
            notifyItemChanged(mPullToRefreshView.getHeaderView() != null ? position + 1 : position);
        }
    }

    /**
     * The root click handler reads clickListener when a click happens, so clearing it here stops
     * item clicks even on rows bound earlier.
     */
    public void removeICircleView() {
        clickListener = null;
    }

    public void setICircleClickView(TopicItemListener listener) {
        clickListener = listener;
    }

    @Override
    public CircleViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view to its parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_circle_item_body, parent, false);
        CircleViewHolder viewHolder = new CircleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindHolder(CircleViewHolder holder, final int position) {
        // topic and position are final and captured by the click handler below, so a row reports
        // the values from its most recent bind.
        final TopicEntity topic = topics.get(position);
        TopicItemBinder.setAvatar(context, holder, topic, clickListener);
        TopicItemBinder.setUserName(holder, topic, clickListener);
        // 来源类型为400时隐藏更多按钮
        holder.ivMore.setVisibility(sourceType == 400 ? View.GONE : View.VISIBLE);
        TopicItemBinder.setEssence(holder, topic.is_essence);
        // The share values and sourceType are the ones stored by the last addData call.
        TopicItemBinder.setMore(context, holder, position, topic, shareText, shareTitle, shareUrl, clickListener);
        TopicItemBinder.setUserType(holder, topic);
        TopicItemBinder.setShowTime(holder, topic);
        TopicItemBinder.setStringContent(holder, topic);
        TopicItemBinder.setAudio(position, holder, topic, clickListener);
        TopicItemBinder.setVideo(holder, topic, clickListener);
        TopicItemBinder.setPictures(holder, topic, clickListener);
        TopicItemBinder.setCommentAndLike(holder, position, topic, clickListener);
        TopicItemBinder.setLikePanel(context, position, holder, topic, clickListener);
        TopicItemBinder.setCommentPanel(context, position, holder, topic, clickListener);

        // 根布局的点击事件
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, topic.topic_uuid);
                }
            }
        });
    }

    /**
     * The fields are public so that TopicItemBinder can set them from outside the holder.
     * ButterKnife fills them in the constructor.
     */
    public static class CircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        public LinearLayout llRoot;                 // 整个根布局
        @BindView(R.id.iv_avatar)
        public ImageView ivAvatar;                  // 头像
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;                 // 昵称
        @BindView(R.id.iv_user_type)
        public ImageView ivUserType;                // 用户类型
        @BindView(R.id.iv_more)
        public ImageView ivMore;                    // 更多按钮
        @BindView(R.id.iv_essence)
        public ImageView ivEssence;                 // 精华
        @BindView(R.id.tv_time)
        public TextView tvTime;                     // 发布时间
        @BindView(R.id.tv_short_content)
        public TextView tvShortContent;             // 短内容
        @BindView(R.id.tv_full_content)
        public TextView tvFullContent;              // 长内容
        @BindView(R.id.view_line)
        public View viewLine;                       // 线
        @BindView(R.id.tv_switch)
        public TextView tvSwitch;                   // 全文 / 收起
        @BindView(R.id.tv_audio)
        public TextView tvAudio;                    // 音频
        @BindView(R.id.ll_audio)
        public LinearLayout llAudio;                // 音频组件
        @BindView(R.id.iv_video_thumb)
        public ImageView ivVideoThumb;              // 视频占位缩略图
        @BindView(R.id.iv_start_video)
        public ImageView ivStartVideo;              // 开始视频按钮
        @BindView(R.id.rl_video)
        public RatioLayout rlVideo;                 // 视频组件
        @BindView(R.id.gv_image)
        public GridView gvImages;                   // 九宫格组件
        @BindView(R.id.iv_horizontal_pic)
        public ImageView ivHorizontalPic;           // 水平单图组件
        @BindView(R.id.bt_comment)
        public Button btComment;                    // 评论按钮
        @BindView(R.id.ll_like_panel)
        public LinearLayout llLikePanel;            // 点赞面板
        @BindView(R.id.tv_like)
        public TextView tvLikes;                    // 点赞
        @BindView(R.id.ll_comment_panel)
        public LinearLayout llCommentPanel;         // 评论面板
        @BindView(R.id.ll_comment)
        public LinearLayout llComments;             // 评论布局

        CircleViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills every @BindView field through the matching _ViewBinding
            // class. Its Unbinder is not kept, so the fields stay set for the holder's whole life.
            ButterKnife.bind(this, view);
        }
    }
}
