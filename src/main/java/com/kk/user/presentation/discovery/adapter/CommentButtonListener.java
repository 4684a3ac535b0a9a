/*
 * Handles a tap on a topic's comment button by opening a small popup with a like option and a
 * comment option. The holder, topic, callback listener and adapter position are captured when the
 * row is bound. LikeOptionListener and CommentOptionListener later read them through this object,
 * and each also receives the popup so it can dismiss it before forwarding the action.
 */
package com.kk.user.presentation.discovery.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.user.presentation.discovery.adapter.CircleRecyclerViewAdapter.CircleViewHolder;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.view.TopicItemListener;

/**
 * Fields are package-visible so the two option listeners can read them after the popup is shown.
 */
final class CommentButtonListener extends KKClickListener {

    final CircleViewHolder holder;
    final TopicEntity entity;
    final TopicItemListener listener;
    final int position;

    CommentButtonListener(CircleViewHolder holder, TopicEntity entity, TopicItemListener listener, int position) {
        this.holder = holder;
        this.entity = entity;
        this.listener = listener;
        this.position = position;
    }

    @Override
    protected void onKKClick(View v) {

        // The popup view is inflated anew on each tap, so the like label reflects entity.is_liked
        // at tap time rather than at bind time.
        View contentView = View.inflate(holder.btComment.getContext(), R.layout.popu_like_comment, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvLike = (TextView) contentView.findViewById(R.id.tv_like);
        // is_liked == 1 shows the already-liked label; any other value shows the like label.
        tvLike.setText(holder.btComment.getContext().getString(entity.is_liked == 1 ? R.string.circle_liked : R.string.circle_like));
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // After this the popup opens 162dp to the left of the button, with its top 2dp above the
        // button's top.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置好参数之后再show
        window.showAsDropDown(holder.btComment, -DensityUtil.dpTopx(holder.btComment.getContext(), 162), -holder.btComment.getHeight() - DensityUtil.dpTopx(holder.btComment.getContext(), 2));
        // Option listeners are attached after the popup is shown, and each gets the window so it
        // can close it.
        contentView.findViewById(R.id.ll_like_button).setOnClickListener(new LikeOptionListener(this, window));
        contentView.findViewById(R.id.ll_comment_button).setOnClickListener(new CommentOptionListener(this, window));
    }
}
