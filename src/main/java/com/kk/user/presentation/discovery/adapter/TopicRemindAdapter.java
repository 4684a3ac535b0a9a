/*
 * Shows reminders about comments and likes on topics and articles in a RecyclerView. For each row,
 * onBindViewHolder fills the avatar and name, picks a badge and name colour from the user's circle
 * type and level, and shows either the comment text or a like icon by reminder type. It then sets
 * the time, a preview chosen by media type and a click handler. A click goes to the listener,
 * which opens the article when article_id is set and otherwise the topic. addData appends to the
 * held list and redraws every row.
 */
package com.kk.user.presentation.discovery.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.user.KKApplication;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.model.TopicRemindEntity;
import com.kk.user.presentation.discovery.view.TopicRemindView;

import java.util.ArrayList;
import java.util.List;

public class TopicRemindAdapter extends RecyclerView.Adapter<TopicRemindAdapter.TopicRemindViewHolder> {

    /**
     * Held by reference; addData appends to it, so it must not be null.
     */
    private List<TopicRemindEntity> items;

    /**
     * Receives row clicks; may be null, in which case clicks do nothing.
     */
    private TopicRemindView listener;

    public TopicRemindAdapter(List<TopicRemindEntity> items, TopicRemindView listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Appends after the existing rows and redraws all of them; datas must not be null.
     */
    public void addData(List<TopicRemindEntity> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public TopicRemindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the layout's params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493321, parent, false);
        return new TopicRemindViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopicRemindViewHolder holder, int position) {
        // Indexes items by the holder's layout position.
        final TopicRemindEntity entity = items.get(holder.getLayoutPosition());
        ImageLoader.loadSquareAvatar(holder.ivAvatar.getContext(), entity.avatar, -1, holder.ivAvatar);
        holder.tvNickName.setText(entity.name);
        // First pass: circle_user_type 1, 2 and 3 each set a badge to the right of the name and a
        // name colour; any other value clears the badge and uses black. Every branch writes both,
        // so a recycled row never keeps the last row's badge or colour.
        if (entity.circle_user_type == 1) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131231356);
            drawable.setBounds(0, 0, 82, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tvNickName.setTextColor(Color.parseColor("#ff0099CC"));
        } else if (entity.circle_user_type == 2) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131231357);
            drawable.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tvNickName.setTextColor(Color.parseColor("#ff22a731"));
        } else if (entity.circle_user_type == 3) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131231360);
            drawable.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tvNickName.setTextColor(Color.parseColor("#ffff6000"));
        } else {
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvNickName.setTextColor(Color.parseColor("#FF000000"));
        }
        // Second pass sets the final badge and leaves the colour alone. Types 1 and 2 keep their
        // circle badge; every other type takes a level badge, or none. For example, type 3 with
        // level gold ends with the gold badge and the orange name from the first pass, and type 3
        // with no known level ends with no badge.
        if (entity.circle_user_type == 1 || entity.circle_user_type == 2) {
            if (entity.circle_user_type == 1) {
                Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131231356);
                drawable.setBounds(0, 0, 82, 32);
                holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if (entity.circle_user_type == 2) {
                Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131231357);
                drawable.setBounds(0, 0, 103, 32);
                holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else if ("vip".equals(entity.level)) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131623970);
            drawable.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if ("gold".equals(entity.level)) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131623941);
            drawable.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if ("silver".equals(entity.level)) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131623969);
            drawable.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if ("diamond".equals(entity.level)) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131623939);
            drawable.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if ("student".equals(entity.level)) {
            Drawable drawable = KKApplication.getApp().getResources().getDrawable(2131623961);
            drawable.setBounds(0, 0, 103, 32);
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            holder.tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Comment reminders show the comment and hide the like icon; like reminders show only the
        // icon. A type matching neither leaves these three views as the previous binding left
        // them.
        if (TextUtils.equals(entity.type, "topic_comment") || TextUtils.equals(entity.type, "article_comment")) {
            holder.ivLike.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText(entity.comment);
            // The quoted line appears only when the commented user's name, UUID and text are all
            // non-empty; it reads name, colon, text, coloured by buildCommentSpans.
            if (!TextUtils.isEmpty(entity.commented_user_name) && !TextUtils.isEmpty(entity.commented_user_uuid) && !TextUtils.isEmpty(entity.commented_text)) {
                holder.tvCommented.setVisibility(View.VISIBLE);
                List<String> commentList = new ArrayList<>();
                commentList.add(entity.commented_user_name);
                commentList.add(":");
                commentList.add(entity.commented_text);
                holder.tvCommented.setText(buildCommentSpans(holder.tvCommented, commentList));
            } else {
                holder.tvCommented.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(entity.type, "topic_like") || TextUtils.equals(entity.type, "article_like")) {
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.GONE);
            holder.tvCommented.setVisibility(View.GONE);
        }

        // 时间
        holder.tvTime.setText(entity.time);

        // 配图
        switch (entity.media_type) {
            // media_type 0 shows the post text, 1 the first picture's thumbnail, 2 the video
            // thumbnail with a play icon, and 3 a fixed drawable; other values hide the text and
            // preview and clear the image.
            case 0:
                // 什么也没有
                holder.tvContent.setText(entity.text);
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.GONE);
                break;
            case 1:
                // 图片
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.VISIBLE);
                List<PictureUnitEntity> pictureList = entity.picture_object;
                // The thumbnail is loaded only when the list has a non-null first entry; the
                // preview view is visible either way.
                if (pictureList != null && !pictureList.isEmpty() && pictureList.get(0) != null) {
                    ImageLoader.loadSquareAvatar(holder.ivMediaPic.getContext(), entity.picture_object.get(0).thumbnail_pic, -1, holder.ivMediaPic);
                }
                break;
            case 2:
                // 视频
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.VISIBLE);
                holder.ivMediaPic.setVisibility(View.VISIBLE);
                if (entity.video_object != null) {
                    ImageLoader.loadSquareAvatar(holder.ivMediaPic.getContext(), entity.video_object.video_thumbnail, -1, holder.ivMediaPic);
                }
                break;
            case 3:
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.VISIBLE);
                holder.ivMediaPic.setImageResource(2131231643);
                break;
            default:
                holder.tvContent.setVisibility(View.GONE);
                holder.ivVideoStart.setVisibility(View.GONE);
                holder.ivMediaPic.setVisibility(View.GONE);
                // setImageResource(0) removes the image, so a recycled row does not show an
                // earlier preview.
                holder.ivMediaPic.setImageResource(0);
                break;
        }

        // A new listener is set on every bind and captures this row's entity, so a recycled row
        // always reports its current item.
        holder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    // article_id takes precedence over topic_uuid; with both empty the click does
                    // nothing. The topic call passes the reminder's name as its second argument.
                    if (!TextUtils.isEmpty(entity.article_id)) {
                        listener.showArticleDetail(entity.article_id, entity.article_type);
                    } else if (!TextUtils.isEmpty(entity.topic_uuid)) {
                        listener.showTopicDetail(entity.topic_uuid, entity.name);
                    }
                }
            }
        });
    }

    /**
     * Joins the parts into one string and covers each non-empty part with a span, tracking offsets
     * as it goes. For parts "ab", ":", "cd" the text is ab:cd, with spans over 0 to 2, 2 to 3 and
     * 3 to 5; the first two spans take one colour and the last another.
     */
    private static SpannableStringBuilder buildCommentSpans(final TextView textView, List<String> comments) {
        StringBuilder fullText = new StringBuilder();
        for (String part : comments) {
            fullText.append(part);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText.toString());
        int length = comments.size();
        if (length > 0) {
            int start = 0;
            int end;
            for (int i = 0; i < length; i++) {
                final String anotherPart = comments.get(i);
                // Empty parts get no span and add no characters, so skipping them keeps later
                // offsets right.
                if (!TextUtils.isEmpty(anotherPart)) {
                    final int index = i;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        // The colour is read from the text view's resources each time the span is
                        // drawn, and the underline that ClickableSpan turns on by default is
                        // switched off.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            int color;
                            if (index == 0 || index == 1) {
                                color = textView.getContext().getResources().getColor(2131100003);
                            } else {
                                color = textView.getContext().getResources().getColor(2131100002);
                            }
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }

                        // Clicks on the span do nothing; the span serves only to colour its range.
                        @Override
                        public void onClick(View widget) {
                        }
                    };
                    end = start + anotherPart.length();
                    ssb.setSpan(clickableSpan, start, end, 0);
                    start = end;
                }
            }
        }
        return ssb;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the row's views; ButterKnife.bind fills these fields from the annotated ids when the
     * holder is built.
     */
    static class TopicRemindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_hot_comment_avatar)
        ImageView ivAvatar;
        @BindView(R.id.item_hot_comment_nick)
        TextView tvNickName;
        @BindView(R.id.item_hot_comment_like_icon)
        ImageView ivLike;
        @BindView(R.id.item_hot_comment_comment)
        TextView tvComment;
        @BindView(R.id.item_hot_comment_commented)
        TextView tvCommented;
        @BindView(R.id.item_hot_comment_content)
        TextView tvContent;
        @BindView(R.id.item_hot_comment_time)
        TextView tvTime;
        @BindView(R.id.item_hot_comment_media_thumb)
        ImageView ivMediaPic;
        @BindView(R.id.item_hot_comment_media_video_icon)
        ImageView ivVideoStart;
        @BindView(R.id.item_hot_comment_root)
        LinearLayout llRoot;

        TopicRemindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
