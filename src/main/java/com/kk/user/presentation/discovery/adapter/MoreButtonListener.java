/*
 * Handles the more button on a topic item by showing a popup with share, report and delete
 * options. Each option has its own listener, which receives this object and the popup. Whether the
 * logged-in user wrote the topic decides which of delete and report appears: the author sees
 * delete, everyone else sees report. The option listeners read the fields stored here after the
 * popup opens, so they act on the values captured at bind time.
 */
package com.kk.user.presentation.discovery.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.discovery.adapter.CircleRecyclerViewAdapter.CircleViewHolder;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.discovery.view.TopicItemListener;

/**
 * Opens the share/report/delete popup. shareText, shareTitle and shareUrl come from the caller and
 * feed only the share link. The topic author's uuid comes from entity.
 */
final class MoreButtonListener extends KKClickListener {

    /**
     * All fields are read later by ShareOptionListener, ReportOptionListener and
     * DeleteOptionListener.
     */
    final CircleViewHolder holder;
    final TopicItemListener listener;
    final String shareText;
    final String shareTitle;
    final String shareUrl;
    final TopicEntity entity;
    final int position;

    MoreButtonListener(CircleViewHolder holder, TopicItemListener listener, String shareText, String shareTitle, String shareUrl, TopicEntity entity, int position) {
        this.holder = holder;
        this.listener = listener;
        this.shareText = shareText;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.entity = entity;
        this.position = position;
    }

    @Override
    protected void onKKClick(final View v) {

        View contentView = LayoutInflater.from(holder.ivMore.getContext()).inflate(R.layout.popu_share_delete, null);
        // The popup is rebuilt from the layout on every tap, sized to its content and focusable.
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // An x offset of -v.getWidth() shifts the popup left by the button's own width; a y offset
        // of 0 drops it directly below the button.
        window.showAsDropDown(v,
                -v.getWidth(), 0);
        contentView.findViewById(R.id.iv_share_friend).setOnClickListener(new ShareOptionListener(this, window));
        // entity.user_uuid must be non-null here because equals is called on it. Comparing it with
        // the logged-in uuid shows delete only on the user's own topic.
        contentView.findViewById(R.id.iv_delete_publish).setVisibility(entity.user_uuid.equals(UserProfileStore.getUserUUID()) ? View.VISIBLE : View.GONE);
        // Report takes the opposite visibility, so exactly one of delete and report is shown.
        contentView.findViewById(R.id.iv_report_publish).setVisibility(entity.user_uuid.equals(UserProfileStore.getUserUUID()) ? View.GONE : View.VISIBLE);
        // Listeners are set on both buttons whatever their visibility; a GONE view receives no
        // taps.
        contentView.findViewById(R.id.iv_report_publish).setOnClickListener(new ReportOptionListener(this, window));
        contentView.findViewById(R.id.iv_delete_publish).setOnClickListener(new DeleteOptionListener(this, window));

    }
}
