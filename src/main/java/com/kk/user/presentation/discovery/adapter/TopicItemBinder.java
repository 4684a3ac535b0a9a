/*
 * Static helpers that fill one recycled CircleViewHolder from a TopicEntity. They cover the text
 * with its expand toggle, audio, video, pictures, likes, comments, avatar, name, user type and the
 * two popup buttons. Each setter shows or hides its own views and attaches click handlers that
 * forward taps to an optional TopicItemListener, checking it for null at click time. Handlers
 * capture the entity and position, and the text toggle keeps its state in entity.isSwitchOpen so
 * it survives rebinding. setCommentPanel reads the like panel's visibility for its divider, so
 * setLikePanel should run before it for the same row.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.StringUtils;
import com.kk.user.KKApplication;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.adapter.CircleRecyclerViewAdapter.CircleViewHolder;
import com.kk.user.presentation.discovery.model.TopicAudioEntity;
import com.kk.user.presentation.discovery.model.TopicCommentEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;
import com.kk.user.presentation.discovery.model.TopicVideoEntity;
import com.kk.user.presentation.discovery.view.TopicItemListener;
import com.kk.user.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicItemBinder {

    /**
     * Used for long text. It fills the short and full views with the same text and sets up the
     * expand toggle, whose state is kept in entity.isSwitchOpen.
     */
    private static void bindContent(final CircleViewHolder holder, final TopicEntity entity) {
        final TextView tvShort = holder.tvShortContent;
        final TextView tvFull = holder.tvFullContent;

        // Text starting with any of the four hashtag prefixes checked here gets range 0 to 6, the
        // prefix's six characters, passed to StringUtils.formatColor with colorPrimaryDark. All
        // four branches do the same thing.
        if (entity.text.startsWith("#快快早餐#")) {
            tvFull.setText(StringUtils.formatColor(tvFull.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));
            tvShort.setText(StringUtils.formatColor(tvShort.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));

        } else if (entity.text.startsWith("#快快午餐#")) {
            tvFull.setText(StringUtils.formatColor(tvFull.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));
            tvShort.setText(StringUtils.formatColor(tvShort.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));
        } else if (entity.text.startsWith("#快快晚餐#")) {
            tvFull.setText(StringUtils.formatColor(tvFull.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));
            tvShort.setText(StringUtils.formatColor(tvShort.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));
        } else if (entity.text.startsWith("#快快加餐#")) {
            tvFull.setText(StringUtils.formatColor(tvFull.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));
            tvShort.setText(StringUtils.formatColor(tvShort.getContext(), entity.text,
                    R.color.colorPrimaryDark, 0, 6));
        } else {
            tvFull.setText(entity.text);
            tvShort.setText(entity.text);
        }

        // The full view is made visible first so it gets laid out and getLineCount has a value
        // when the posted runnable runs.
        tvFull.setVisibility(View.VISIBLE);
        tvShort.setVisibility(entity.isSwitchOpen ? View.GONE : View.VISIBLE);
        holder.tvSwitch.setVisibility(entity.isSwitchOpen ? View.VISIBLE : View.GONE);
        // In the collapsed state, the decision to offer the toggle waits until after layout, when
        // the full view's line count is known.
        if (!entity.isSwitchOpen) {
            //判断是否显示"全文"
            tvFull.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = holder.tvFullContent.getLineCount();
                    // More than six lines offers the toggle: for example, 8 lines shows the expand
                    // label and the short view and hides the full view. Six or fewer hides both
                    // the toggle and the full view, leaving only the short view.
                    if (lineCount > 6) {
                        LogUtils.e("-----getLineCount:" + holder.tvFullContent.getLineCount());
                        holder.tvSwitch.setVisibility(View.VISIBLE);
                        holder.tvSwitch.setText(entity.isSwitchOpen ? "收起" : "全文");
                        holder.tvShortContent.setVisibility(entity.isSwitchOpen ? View.GONE : View.VISIBLE);
                        holder.tvFullContent.setVisibility(entity.isSwitchOpen ? View.VISIBLE : View.GONE);
                    } else {
                        holder.tvSwitch.setVisibility(View.GONE);
                        holder.tvFullContent.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // In the expanded state the collapse label shows at once without measuring; the full
            // view stays visible and the short view hidden from the lines above.
            holder.tvSwitch.setText("收起");
            holder.tvSwitch.setVisibility(View.VISIBLE);
        }

        // A tap swaps the two views according to the current state. The entity holds the flag, so
        // a row rebound with the same entity restores it.
        holder.tvSwitch.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                holder.tvSwitch.setText(entity.isSwitchOpen ? "全文" : "收起");
                holder.tvShortContent.setVisibility(entity.isSwitchOpen ? View.VISIBLE : View.GONE);
                holder.tvFullContent.setVisibility(entity.isSwitchOpen ? View.GONE : View.VISIBLE);
                // Flipping must come last because the three lines above read the old value.
                entity.isSwitchOpen = !entity.isSwitchOpen;
            }
        });
    }

    /**
     * Shows the audio row only when an audio object with a non-empty audio string exists. A tap
     * reports the captured position and that audio string.
     */
    public static void setAudio(final int position, CircleViewHolder holder, TopicEntity entity, final TopicItemListener listener) {
        if (entity.audio_object != null && !TextUtils.isEmpty(entity.audio_object.audio)) {
            holder.llAudio.setVisibility(View.VISIBLE);
            holder.tvAudio.setText(entity.audio_object.audio_length);
            // Captured so a later tap uses this object even if entity.audio_object is replaced.
            final TopicAudioEntity audio = entity.audio_object;
            holder.llAudio.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (listener != null) {
                        listener.onAudioClick(position, audio.audio);
                    }
                }
            });
        } else {
            holder.llAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar with the default avatar drawable as placeholder and sends the author's uuid
     * on tap. Unlike the like and comment name spans, it does not skip the logged-in user.
     */
    public static void setAvatar(final Context context, final CircleViewHolder holder, final TopicEntity entity, final TopicItemListener listener) {
        ImageLoader.loadNormalImage(context, entity.avatar, R.drawable.ic_default_user_avatar, holder.ivAvatar);
        holder.ivAvatar.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(entity.user_uuid);
                }
            }
        });
    }

    /**
     * Only attaches the comment button listener; the like action is reached through that button's
     * popup.
     */
    public static void setCommentAndLike(final CircleViewHolder holder, final int position, final TopicEntity entity, final TopicItemListener listener) {
        holder.btComment.setOnClickListener(new CommentButtonListener(holder, entity, listener, position));
    }

    /**
     * Rebuilds the comment list on each bind, one TextView per comment, with a clickable span for
     * each name and for the comment text.
     */
    public static void setCommentPanel(final Context context, final int position, final CircleViewHolder holder, final TopicEntity entity, final TopicItemListener listener) {
        if (entity.comments != null && entity.comments.size() > 0) {
            holder.llCommentPanel.setVisibility(View.VISIBLE);
            // The divider shows only when the like panel is already visible, so it depends on
            // setLikePanel having run for this row.
            holder.viewLine.setVisibility(holder.llLikePanel.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            // The holder is recycled, so old comment views are removed first; otherwise a previous
            // topic's comments would remain.
            holder.llComments.removeAllViews();

            // Padding is 2dp on the top and sides and none at the bottom.
            int commentP = DensityUtil.dpTopx(context, 2f);
            TextView textView;
            // Holds the segments of one comment and is reused for each comment. The segment order
            // fixes the span indexes that buildCommentSpans checks.
            List<String> commentUsers = new ArrayList<>();
            for (int i = 0, size = entity.comments.size(); i < size; i++) {
                final TopicCommentEntity comment = entity.comments.get(i);
                textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.public_primary_color));
                textView.setPadding(commentP, commentP, commentP, 0);
                textView.setTextSize(12.0f);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                commentUsers.add(comment.user_name);
                // The reply word and the replied-to name are added only when both that name and
                // its uuid are non-empty. A plain comment gives [name, ":", text], three segments;
                // a reply gives [name, "回复", target, ":", text], five segments.
                if (!TextUtils.isEmpty(comment.commented_user_name) && !TextUtils.isEmpty(comment.commented_user_uuid)) {
                    commentUsers.add("回复");
                    commentUsers.add(comment.commented_user_name);
                }
                commentUsers.add(":");
                commentUsers.add(comment.comment);
                textView.setText(buildCommentSpans(position, commentUsers, comment.user_uuid, comment.user_name, comment.circle_user_type,
                        comment.commented_user_uuid, comment.commented_user_name, comment.commented_circle_user_type,
                        entity.topic_uuid, comment.topic_comment_uuid, listener));

                holder.llComments.addView(textView);
                // Clearing is fine because buildCommentSpans keeps only the joined text, the
                // segment count and each segment's string, not the list.
                commentUsers.clear();
            }
        } else {
            holder.viewLine.setVisibility(View.GONE);
            holder.llCommentPanel.setVisibility(View.GONE);
        }
    }

    /**
     * essence == 1 shows the marker; any other value hides it.
     */
    public static void setEssence(CircleViewHolder holder, int essence) {
        holder.ivEssence.setVisibility(essence == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the likers' names joined with a full-width comma and shows the panel only when at
     * least one name is non-empty.
     */
    public static void setLikePanel(final Context context, final int position, final CircleViewHolder holder, final TopicEntity entity, final TopicItemListener listener) {
        if (entity.likes != null && entity.likes.size() > 0) {

            // LinkMovementMethod makes the spans tappable; the transparent highlight keeps a
            // tapped name from being tinted.
            holder.tvLikes.setMovementMethod(LinkMovementMethod.getInstance());
            holder.tvLikes.setHighlightColor(holder.tvLikes.getResources().getColor(android.R.color.transparent));
            StringBuilder likeBuilder = new StringBuilder();
            for (int i = 0, size = entity.likes.size(); i < size; i++) {
                if (!TextUtils.isEmpty(entity.likes.get(i).user_name)) {
                    // Empty names are skipped. The separator goes before every name but the first,
                    // e.g. "A，B，C".
                    likeBuilder.append(likeBuilder.length() > 0 ? "，" : "").append(entity.likes.get(i).user_name);
                }
            }

            // A list whose names are all empty ends here with the panel hidden, for example two
            // likes that both have blank names.
            if (!TextUtils.isEmpty(likeBuilder.toString())) {
                holder.llLikePanel.setVisibility(View.VISIBLE);
                holder.tvLikes.setText(buildLikeSpans(holder.tvLikes.getContext(), likeBuilder.toString(), entity.likes, listener));
            } else {
                holder.llLikePanel.setVisibility(View.GONE);
            }

        } else {
            holder.llLikePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Only attaches MoreButtonListener; the share text, title and url are passed to it unchanged.
     */
    public static void setMore(final Context context, final CircleViewHolder holder, final int position, final TopicEntity entity, final String shareText, final String shareTitle, final String shareUrl, final TopicItemListener listener) {
        holder.ivMore.setOnClickListener(new MoreButtonListener(holder, listener, shareText, shareTitle, shareUrl, entity, position));
    }

    /**
     * Hides both picture views when the list is null or empty. Otherwise showPics chooses between
     * the single image and the grid.
     */
    public static void setPictures(final CircleViewHolder holder, final TopicEntity entity, final TopicItemListener listener) {
        if (entity.picture_object != null && entity.picture_object.size() > 0) {
            //有图先显示图
            showPics(entity.picture_object, holder, listener);
        } else {
            holder.gvImages.setVisibility(View.GONE);
            holder.ivHorizontalPic.setVisibility(View.GONE);
        }
    }

    public static void setShowTime(CircleViewHolder holder, TopicEntity entity) {
        holder.tvTime.setText(entity.screen_time);
    }

    /**
     * Entry point for topic text. Empty text hides all three text views, long text goes through
     * bindContent with its toggle, and short text fills the short view only.
     */
    public static void setStringContent(CircleViewHolder holder, TopicEntity entity) {
        if (TextUtils.isEmpty(entity.text)) {
            holder.tvSwitch.setVisibility(View.GONE);
            holder.tvFullContent.setVisibility(View.GONE);
            holder.tvShortContent.setVisibility(View.GONE);
        } else {
            int countCtrl = StringUtils.countCtrl(entity.text);
            // Long means countCtrl of 6 or more, or 140 or more characters. For example, 100
            // characters with countCtrl 2 stays short and never gets a toggle. 150 characters goes
            // to bindContent, which still hides the toggle if the text lays out in six lines or
            // fewer.
            if (countCtrl >= 6 || entity.text.length() >= 140) {
                bindContent(holder, entity);
            } else {
                // The toggle and full view are hidden explicitly because the recycled holder may
                // still show them from a long topic.
                holder.tvSwitch.setVisibility(View.GONE);
                holder.tvShortContent.setVisibility(View.VISIBLE);
                holder.tvFullContent.setVisibility(View.GONE);
                // Applies the same prefix coloring as bindContent, but only to the short view.
                if (entity.text.startsWith("#快快早餐#")) {
                    holder.tvShortContent.setText(StringUtils.formatColor(holder.tvShortContent.getContext(),
                            entity.text, R.color.colorPrimaryDark, 0, 6));

                } else if (entity.text.startsWith("#快快午餐#")) {
                    holder.tvShortContent.setText(StringUtils.formatColor(holder.tvShortContent.getContext(),
                            entity.text, R.color.colorPrimaryDark, 0, 6));
                } else if (entity.text.startsWith("#快快晚餐#")) {
                    holder.tvShortContent.setText(StringUtils.formatColor(holder.tvShortContent.getContext(),
                            entity.text, R.color.colorPrimaryDark, 0, 6));
                } else if (entity.text.startsWith("#快快加餐#")) {
                    holder.tvShortContent.setText(StringUtils.formatColor(holder.tvShortContent.getContext(),
                            entity.text, R.color.colorPrimaryDark, 0, 6));
                } else {
                    holder.tvShortContent.setText(entity.text);
                }
            }
        }
    }

    /**
     * The name label opens the author's profile through onAvatarClick, the same call the avatar
     * makes.
     */
    public static void setUserName(CircleViewHolder holder, final TopicEntity entity, final TopicItemListener listener) {
        holder.tvNickname.setText(entity.user_name);
        holder.tvNickname.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(entity.user_uuid);
                }
            }
        });
    }

    /**
     * The level badge comes from CommonUtils.setPersonLevel, and the nickname color is reset to a
     * fixed gray on every bind.
     */
    public static void setUserType(CircleViewHolder holder, TopicEntity entity) {
        CommonUtils.setPersonLevel(entity.level, entity.circle_user_type, holder.ivUserType);
        holder.tvNickname.setTextColor(0xFF666666);
    }

    /**
     * Shows the video block only when a non-empty video url exists. The thumbnail and play button
     * appear only when a thumbnail url exists; otherwise both are hidden.
     */
    public static void setVideo(final CircleViewHolder holder, final TopicEntity entity, final TopicItemListener listener) {
        if (entity.video_object != null && !TextUtils.isEmpty(entity.video_object.video)) {
            holder.rlVideo.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(entity.video_object.video_thumbnail)) {
                //视频缩略图
                ImageLoader.loadNormalImage(KKApplication.getApp(),
                        entity.video_object.video_thumbnail, -1, holder.ivVideoThumb);
                holder.ivVideoThumb.setVisibility(View.VISIBLE);
                holder.ivStartVideo.setVisibility(View.VISIBLE);
            } else {
                holder.ivStartVideo.setVisibility(View.GONE);
                holder.ivVideoThumb.setVisibility(View.GONE);
            }

            // Captured so the tap sends this entity's url and thumbnail.
            final TopicVideoEntity video = entity.video_object;
            holder.ivStartVideo.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(video.video, video.video_thumbnail);
                    }
                }
            });

        } else {
            holder.rlVideo.setVisibility(View.GONE);
        }
    }

    /**
     * One picture uses the single image view, and two or more use the grid. An empty list would
     * reach the grid branch, but setPictures calls this only with at least one picture.
     */
    public static void showPics(final List<PictureUnitEntity> pictures, final CircleViewHolder holder, final TopicItemListener listener) {
        int size = pictures.size();
        if (size == 1) {
            holder.ivHorizontalPic.setVisibility(View.VISIBLE);
            holder.gvImages.setVisibility(View.GONE);
            ImageLoader.loadNormalImage(holder.ivHorizontalPic.getContext(), pictures.get(0).bmiddle_pic,
                    R.drawable.ic_kk_default_square_small, holder.ivHorizontalPic);
            holder.ivHorizontalPic.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (null != listener) {
                        // Index 0 because there is one picture; the single image view is passed as
                        // the tapped view.
                        listener.onPicturesClick(pictures, holder.ivHorizontalPic, 0);
                    }
                }
            });
        } else {
            holder.ivHorizontalPic.setVisibility(View.GONE);
            holder.gvImages.setVisibility(View.VISIBLE);
            // Two or four pictures use two columns, making a 2x2 square for four. Any other count
            // uses three columns, so 5 pictures fill a row of 3, then a row of 2.
            if (size == 2 || size == 4) {
                holder.gvImages.setNumColumns(2);
            } else {
                holder.gvImages.setNumColumns(3);
            }
            // A new adapter is made on each bind; the click passes the adapter's items and the
            // tapped cell's index.
            final MediaGridAdapter gridAdapter = new MediaGridAdapter<>(pictures);
            holder.gvImages.setAdapter(gridAdapter);
            holder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (null != listener) {
                        listener.onPicturesClick(gridAdapter.items, view, i);
                    }
                }
            });
        }
    }

    /**
     * Joins the segments into one string and gives each segment its own clickable span; the
     * segment index decides both the tap action and the color. Segments 1 and 3, the reply word
     * and the colon, match no onClick branch, so tapping them does nothing.
     */
    private static SpannableStringBuilder buildCommentSpans(final int position, final List<String> names, final String userUuid, final String userName, final int userType,
                                                            final String commentedUserUuid, final String commentedUserName, final int commentedUserType, final String topicUuid, final String commentUuid, final TopicItemListener listener) {

        StringBuilder builder = new StringBuilder();
        for (String name : names) {
            builder.append(name);
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(builder.toString());
        int size = names.size();
        if (size > 0) {
            int start = 0;
            for (int i = 0; i < size; i++) {
                final int index = i;
                final int count = size;
                String name = names.get(i);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            // Tapping one's own name does nothing; another user's name opens that
                            // user's profile.
                            if (index == 0) { //点击评论人
                                if (userUuid.equals(UserProfileStore.getUserUUID())) {
                                    return;
                                }
                                listener.onAvatarClick(userUuid);
                            } else if (index == 2 && count > 3) { //点击被回复人
                                if (commentedUserUuid.equals(UserProfileStore.getUserUUID())) {
                                    return;
                                }
                                listener.onAvatarClick(commentedUserUuid);
                            } else if (index == count - 1) { //点击评论内容
                                if (TextUtils.isEmpty(UserProfileStore.getUserUUID())) {
                                    listener.onToLogin();
                                    return;
                                }
                                if (TextUtils.equals(UserProfileStore.getUserUUID(), userUuid)) {
                                    listener.onDeleteComment(topicUuid, commentUuid, position);
                                } else {
                                    listener.onCommentClick(position, topicUuid, userUuid, commentUuid, userUuid, userName, userType);
                                }
                            }
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) { // 重写此方法可以改变样式
                        super.updateDrawState(ds);
                        // The commenter's name gets a fixed color for circle_user_type 1, 2 or 3
                        // and black for any other value.
                        if (index == 0) {
                            switch (userType) {
                                case 1:
                                    ds.setColor(0xFF0099CC);
                                    break;
                                case 2:
                                    ds.setColor(0xFF22A731);
                                    break;
                                case 3:
                                    ds.setColor(0xFFFF6000);
                                    break;
                                default:
                                    ds.setColor(0xFF000000);
                            }

                        } else if (index == 2 && count == 5) {
                            switch (commentedUserType) {
                                case 1:
                                    ds.setColor(0xFF0099CC);
                                    break;
                                case 2:
                                    ds.setColor(0xFF22A731);
                                    break;
                                case 3:
                                    ds.setColor(0xFFFF6000);
                                    break;
                                default:
                                    ds.setColor(0xFF000000);
                            }

                        } else {
                            ds.setColor(0xFF666666);
                        }
                        ds.setUnderlineText(false); // 不显示下划线
                    }

                };
                // start is passed as the span start before start += name.length() runs, so each
                // span covers exactly its segment and start moves on to the next. For example,
                // segments "Ann", ":", "hi" give spans 0-3, 3-4 and 4-6.
                spannableString.setSpan(clickableSpan, start, start += name.length(), 0);
            }
        }
        return spannableString;
    }

    /**
     * The input string is the comma-joined names from setLikePanel. Span i opens the profile of
     * the i-th liker with a non-empty name.
     */
    private static SpannableStringBuilder buildLikeSpans(final Context context, String string, final List<TopicLikesEntity> likes, final TopicItemListener listener) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        // The pieces are the non-empty names in join order, so each piece matches one liker with a
        // non-empty name.
        String[] split = string.split("，");
        if (split.length > 0) {
            int start = 0;
            // likeIndex moves through likes in step with the pieces and skips entries with empty
            // names, since those were left out of the string. For example, likes [A, "", B] give
            // pieces [A, B], which map to likes 0 and 2.
            int likeIndex = -1;
            for (int i = 0; i < split.length; i++) {
                likeIndex++;
                // The bound likes.size() - 1 stops the skip at the last entry, so likeIndex stays
                // inside the list.
                while (likeIndex < likes.size() - 1 && TextUtils.isEmpty(likes.get(likeIndex).user_name)) {
                    likeIndex++;
                }
                final int index = likeIndex;
                String name = split[i];
                // The span start is found with indexOf, the first occurrence of that name after
                // the previous span.
                start = string.indexOf(name, start);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            // As with comment names, tapping one's own name does nothing.
                            if (likes.get(index).user_uuid.equals(UserProfileStore.getUserUUID())) {
                                return;
                            }
                            listener.onAvatarClick(likes.get(index).user_uuid);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) { // 重写此方法可以改变样式
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.public_primary_color));
                        ds.setUnderlineText(false); // 不显示下划线
                    }

                };
                // As in buildCommentSpans, the span covers the name from the found start, and
                // start then points past it for the next indexOf.
                spannableString.setSpan(clickableSpan, start, start += name.length(), 0);
            }
        }

        return spannableString;
    }

}
