/*
 * Shows the comments of a topic in a pull-to-refresh list and keeps the shared comments list in
 * step with the RecyclerView. addData appends a page or replaces the whole list, refreshComment
 * puts the current user's new comment at the top, and refreshDeleteComment removes one comment by
 * its uuid. Each of them then sends the matching notify call, shifting positions by one when the
 * pull-to-refresh view has a header. onBindHolder fills a row and builds its text from clickable
 * spans. Taps on the avatar, name, row or spans go to the HotTopicDetailClickListener, either
 * directly or through showCommentMenu.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.discovery.model.CommentRefreshEntity;
import com.kk.user.presentation.discovery.model.TopicCommentEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotTopicDetailAdapter extends PullToRefreshAdapter<HotTopicDetailAdapter.HotTopicDetailViewHolder> {

    /**
     * This is the list passed to the constructor, not a copy, so every add and remove here also
     * changes the caller's list.
     */
    public List<TopicCommentEntity> comments;
    /**
     * Null until setHotTopicDetailClickListener is called; while it is null, taps on the avatar,
     * the name and the spans do nothing.
     */
    public HotTopicDetailClickListener clickListener;

    public HotTopicDetailAdapter(Context context, List<TopicCommentEntity> data, KKPullToRefreshView pullToRefreshView) {
        super(context, data, pullToRefreshView);
        comments = data;
    }


    static class HotTopicDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_user_type)
        ImageView mIvUserType;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_screen_time)
        TextView mTvScreenTime;
        @BindView(R.id.tv_comment_string)
        TextView mTvCommentString;

        HotTopicDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The adapter only passes uuids, names and positions out through these callbacks; it changes
     * no data in these paths.
     */
    public interface HotTopicDetailClickListener {
        void onAvatarClick(String userUUID);

        void onCommentClick(int position, String topic_uuid, String commentUserUuid, String nickName, String topicCommentUUid, String user_uuid
                , int commented_circle_user_type);

        void onComplainComment(String topicCommentUuid);

        void onDeleteComment(String topic_uuid, String topic_comment_uuid, int position);
    }

    /**
     * A refresh clears the list and redraws everything. A page load appends and notifies only the
     * new range.
     */
    public void addData(boolean isRefresh, List<TopicCommentEntity> data) {
        if (isRefresh) {
            comments.clear();
        }
        // A null or empty page adds nothing, so on a refresh the list is left empty.
        if (data != null && data.size() > 0) {
            comments.addAll(data);
        }
        if (isRefresh) {
            notifyDataSetChanged();
        } else {
            // The header takes adapter position 0. Example: 10 comments plus a page of 5 with a
            // header gives an insert at 15 - 5 + 1 = 11, with a count of 5.
            int headerCount = mPullToRefreshView.getHeaderView() != null ? 1 : 0;
            int addedCount = data == null ? 0 : data.size();
            notifyItemRangeInserted(comments.size() - addedCount + headerCount, addedCount);
        }
    }

    /**
     * Builds the entry locally from the current user's profile and the reply data, so the new
     * comment shows without a reload. A null argument does nothing.
     */
    public void refreshComment(CommentRefreshEntity commentRefreshEntity) {
        if (commentRefreshEntity != null) {
            TopicCommentEntity entity = new TopicCommentEntity();
            entity.comment = commentRefreshEntity.comment;
            entity.level = UserProfileStore.getLevel();
            entity.avatarthumb = UserProfileStore.getAvatarUrl();

            entity.topic_comment_uuid = commentRefreshEntity.topicCommentUuid;
            entity.user_uuid = UserProfileStore.getUserUUID();
            entity.circle_user_type = UserProfileStore.getUserType();
            entity.user_name = UserProfileStore.getName();
            // Fixed display text instead of a time string from the server.
            entity.screen_time = "刚刚";
            entity.commented_user_name = commentRefreshEntity.commentName;
            entity.commented_user_uuid = commentRefreshEntity.commentedUserUuid;
            entity.commented_circle_user_type = commentRefreshEntity.commentedCircleUserType;
            // The newest comment goes first, which matches the insert at the top of the list
            // below.
            comments.add(0, entity);
            // a header view, when present, occupies adapter position 0
            int headerCount = mPullToRefreshView.getHeaderView() != null ? 1 : 0;
            notifyItemInserted(headerCount);
            RecyclerView recyclerView = mPullToRefreshView.getRecyclerView();
            // Scrolls to the inserted row, skipping the header when there is one.
            recyclerView.scrollToPosition(mPullToRefreshView.getHeaderView() == null ? 0 : 1);
        }
    }

    /**
     * Finds the comment by uuid rather than by position, so topic_comment_uuid must be non-null.
     */
    public void refreshDeleteComment(int position, String topic_comment_uuid) {
        //直接删除
        int deletePosition = -1;
        for (TopicCommentEntity commentEntity : comments) {
            if (topic_comment_uuid.equals(commentEntity.topic_comment_uuid)) {
                deletePosition = comments.indexOf(commentEntity);
                // The break right after remove is needed: carrying on a for-each loop over a list
                // that was just changed can throw ConcurrentModificationException.
                comments.remove(commentEntity);
                break;
            }
        }
        if (deletePosition != -1) {
            // Adding one for the header maps the list index to the adapter position. An unknown
            // uuid leaves both the list and the view untouched.
            notifyItemRemoved(mPullToRefreshView.getHeaderView() != null ? deletePosition + 1 : deletePosition);
        }
    }

    public void setHotTopicDetailClickListener(HotTopicDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public HotTopicDetailViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, because RecyclerView attaches
        // rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_detail_comment, parent, false);
        return new HotTopicDetailViewHolder(v);
    }


    // Own comments are deleted directly; for others a report/reply popup is shown
    private static void showCommentMenu(String user_uuid, HotTopicDetailClickListener clickListener, String topic_uuid, String topic_comment_uuid
            , int position, HotTopicDetailViewHolder holder, String nickName, int commented_circle_user_type) {
        // TextUtils.equals counts two nulls as equal, so a null current-user uuid together with a
        // null author uuid also takes the delete branch.
        if (TextUtils.equals(UserProfileStore.getUserUUID(), user_uuid)) {
            clickListener.onDeleteComment(topic_uuid, topic_comment_uuid, position);
        } else {
            View contentView = View.inflate(holder.mTvCommentString.getContext(), R.layout.popup_comment_operation, null);
            // The popup is focusable, and it gets a transparent background below, so a tap outside
            // it dismisses it.
            final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            // Returning false leaves every touch to the popup's normal handling.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Both offsets are dp values turned into pixels: 208dp to the right and 40dp up from
            // the spot under the comment text, so the menu sits over that line.
            popupWindow.showAsDropDown(holder.mTvCommentString, DensityUtil.dpTopx(holder.mTvCommentString.getContext(), 208.0F), -DensityUtil.dpTopx(holder.mTvCommentString.getContext(), 40.0F));
            // Each menu action dismisses the popup before calling the listener, so the popup is
            // gone before the listener acts.
            contentView.findViewById(R.id.tv_report).setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    popupWindow.dismiss();
                    clickListener.onComplainComment(topic_comment_uuid);
                }
            });
            contentView.findViewById(R.id.tv_reply).setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    popupWindow.dismiss();
                    clickListener.onCommentClick(position, topic_uuid, user_uuid, nickName, topic_comment_uuid, user_uuid, commented_circle_user_type);
                }
            });
        }
    }

    @Override
    public void onBindHolder(HotTopicDetailViewHolder holder, int position) {
        // Reads the entry at this position. The click handlers below capture this entry, not the
        // position.
        final TopicCommentEntity comment = comments.get(position);
        ImageLoader.loadNormalImage(holder.mIvAvatar.getContext(), comment.avatarthumb, R.drawable.ic_default_user_avatar
                , holder.mIvAvatar);
        holder.mTvName.setText(comment.user_name);

        CommonUtils.setPersonLevel(comment.level, comment.circle_user_type, holder.mIvUserType);

        holder.mTvScreenTime.setText(comment.screen_time);

        // The avatar and the name both report the author's uuid as an avatar click.
        holder.mIvAvatar.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (clickListener != null) {
                    clickListener.onAvatarClick(comment.user_uuid);
                }
            }
        });
        holder.mTvName.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (clickListener != null) {
                    clickListener.onAvatarClick(comment.user_uuid);
                }
            }
        });
        // If the comment has been removed since the row was bound, the indexOf inside this handler
        // returns -1.
        holder.llRoot.setOnClickListener(new KKClickListener() {


            @Override
            protected void onKKClick(View v) {

                // The holder is the one from this bind; the position is the comment's current index.
                showCommentMenu(comment.user_uuid, clickListener, comment.topic_uuid, comment.topic_comment_uuid, comments.indexOf(comment), holder, comment.user_name, comment.commented_circle_user_type);

            }
        });
        // The parts are kept separate so that buildCommentText can give each one its own span. A
        // reply has four parts and a plain comment has one.
        List<String> commentStrings = new ArrayList<>();
        // Clickable spans only receive taps when the TextView uses LinkMovementMethod.
        holder.mTvCommentString.setMovementMethod(LinkMovementMethod.getInstance());
        // The reply prefix needs both the name and the uuid; if either is empty, the row shows
        // only the comment.
        if (!TextUtils.isEmpty(comment.commented_user_name) && !TextUtils.isEmpty(comment.commented_user_uuid)) {
            commentStrings.add("回复");
            commentStrings.add(comment.commented_user_name);
            commentStrings.add(":");
        }
        commentStrings.add(comment.comment);
        holder.mTvCommentString.setText(buildCommentText(holder, position, commentStrings, comment.user_uuid, comment.user_name,
                comment.circle_user_type, comment.commented_user_name, comment.commented_user_uuid,
                comment.commented_circle_user_type, comment.topic_uuid, comment.topic_comment_uuid, clickListener));
        // The spannable text already holds its own copy of the concatenated string, so clearing
        // the list leaves the row unchanged.
        commentStrings.clear();
    }

    // Each part gets its own clickable span: part 1 is the replied user's name, the last part is the comment body
    private static SpannableStringBuilder buildCommentText(HotTopicDetailViewHolder holder, int position, List<String> commentStrings, String user_uuid
            , String user_name, int circle_user_type, String commented_user_name, String commented_user_uuid, int commented_circle_user_type
            , String topic_uuid, String topic_comment_uuid, HotTopicDetailClickListener clickListener) {
        // The full text is joined first and the spans are then laid over it in the same order, so
        // each span range lines up with its part.
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : commentStrings) {
            stringBuilder.append(s);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder.toString());
        int size = commentStrings.size();
        if (size > 0) {
            int spanIndex = 0;
            for (int i = 0; i < size; i++) {
                final String commentString = commentStrings.get(i);
                // Copies of i and size are captured for use in the span callbacks.
                int finalI = i;
                final int finalSize = size;
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (clickListener != null) {
                            // A part at index 1 exists only for replies, where onBindHolder
                            // checked commented_user_uuid as non-empty. Tapping the replied-to
                            // name opens that user's profile, unless it is the current user, in
                            // which case nothing happens.
                            if (finalI == 1 && finalSize > 1) {
                                if (commented_user_uuid.equals(UserProfileStore.getUserUUID())) {
                                    return;
                                } else {
                                    clickListener.onAvatarClick(commented_user_uuid);
                                }
                            } else if (finalI == finalSize - 1) {
                                showCommentMenu(user_uuid, clickListener, topic_uuid, topic_comment_uuid, position, holder, user_name, circle_user_type);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Only the name in a four-part reply gets a user-type colour: blue for
                        // types 1 and 2, orange for any other type. Every other part, including
                        // the prefix and the colon, is grey.
                        if (finalI == 1 && finalSize == 4) {
                            if (commented_circle_user_type == 1 || commented_circle_user_type == 2) {
                                ds.setColor(0xff0099cc);
                            } else {
                                ds.setColor(0xffea5500);
                            }
                        } else {
                            ds.setColor(0xff666666);
                        }
                        // Turns off the underline that ClickableSpan draws by default.
                        ds.setUnderlineText(false);
                    }
                };
                // Ranges follow the part lengths. For a two-character prefix, "Tom", ":" and "hi",
                // the spans cover [0,2), [2,5), [5,6) and [6,8), with each end exclusive.
                int newIndex = spanIndex + commentString.length();
                spannableStringBuilder.setSpan(span, spanIndex, newIndex, 0);
                spanIndex = newIndex;
            }
        }
        return spannableStringBuilder;
    }

}
