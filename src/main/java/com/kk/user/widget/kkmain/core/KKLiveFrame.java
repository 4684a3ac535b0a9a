/*
 * Shows a live-class card that stays hidden until it gets data. The constructors chain to the
 * three-argument one, which inflates the layout, sets the frame GONE, caches its views and loads
 * the bubble image with Glide once. setData hides the card for null; otherwise it shows the card,
 * loads three background images and fills six texts. It then attaches one new LiveClickListener to
 * all three images, which opens the jump target belonging to the clicked image.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.entity.appindexv8.LiveClassEntity;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.utils.ImageLoaderUtils;

import com.bumptech.glide.Glide;

public class KKLiveFrame extends FrameLayout {

    /**
     * These are found once in the constructor and fixed for the frame's life.
     */
    private final ImageView ivClassBackground;
    private final ImageView ivRightTopBackground;
    private final ImageView ivRightBottomBackground;
    private final TextView tvBarTitle;
    private final TextView tvSubTitle;
    private final TextView tvClassTime;
    private final TextView tvClassState;
    private final TextView tvClassKeyword;
    private final TextView tvClassName;

    public KKLiveFrame(@NonNull Context context) {
        this(context, null);
    }

    public KKLiveFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KKLiveFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.kk_live_frame, this);
        // Hidden from construction, so a frame that never receives non-null data never shows.
        setVisibility(GONE);
        ivClassBackground = findViewById(R.id.iv_class_background);
        ivRightTopBackground = findViewById(R.id.iv_right_top_background);
        ivRightBottomBackground = findViewById(R.id.iv_right_bottom_background);
        tvBarTitle = findViewById(R.id.tv_bar_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvClassTime = findViewById(R.id.tv_class_time);
        tvClassState = findViewById(R.id.tv_class_state);
        tvClassKeyword = findViewById(R.id.tv_class_keyword);
        tvClassName = findViewById(R.id.tv_class_name);

        ImageView ivLiveBubble = findViewById(R.id.iv_live_bubble);
        // The bubble comes from an app resource, so it is loaded here once rather than in setData.
        Glide.with(context).load(R.mipmap.app_live_bubble).into(ivLiveBubble);
    }

    public void setData(LiveClassEntity entity) {
        // null hides the card and leaves the old images, texts and listeners as they were.
        if (entity == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        //图片加载
        ImageLoaderUtils.loadNormal(getContext(),entity.getLive_class_background(),0,ivClassBackground);
        ImageLoaderUtils.loadNormal(getContext(),entity.getLive_right_top_background(),0,ivRightTopBackground);
        ImageLoaderUtils.loadNormal(getContext(),entity.getLive_right_bottom_background(),0,ivRightBottomBackground);

        //文字数据设置
        tvBarTitle.setText(entity.getBar_text1());
        tvSubTitle.setText(entity.getSub_text1());
        tvClassName.setText(entity.getLive_class_name());
        tvClassKeyword.setText(entity.getLive_class_keyword());
        tvClassTime.setText(entity.getLive_class_timestr());
        tvClassState.setText(entity.getLive_class_state());

        // A new listener per call captures this entity and replaces the earlier listener on each
        // image, so clicks use the latest data.
        LiveClickListener listener = new LiveClickListener(entity);
        ivClassBackground.setOnClickListener(listener);
        ivRightTopBackground.setOnClickListener(listener);
        ivRightBottomBackground.setOnClickListener(listener);
    }

    /**
     * Static, so it holds the entity but no reference to the frame; one instance serves three
     * images and tells them apart by id.
     */
    private static class LiveClickListener extends KKClickListener {
        private LiveClassEntity entity;

        private LiveClickListener(LiveClassEntity entity) {this.entity = entity;}

        @Override
        protected void onKKClick(View v) {
            // Each image id maps to its own jump field; for example, tapping the top-right image
            // passes getLive_right_top_jump() to JumpNavigator, and any other id does nothing.
            switch (v.getId()) {
                case R.id.iv_class_background:
                    JumpNavigator.getInstance().jump(v.getContext(), entity.getLive_class_jump());
                    break;
                case R.id.iv_right_top_background:
                    JumpNavigator.getInstance().jump(v.getContext(), entity.getLive_right_top_jump());
                    break;
                case R.id.iv_right_bottom_background:
                    JumpNavigator.getInstance().jump(v.getContext(), entity.getLive_right_bottom_jump());
                    break;
                default:
                    break;
            }
        }
    }
}
