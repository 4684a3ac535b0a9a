/*
 * Shows one coach row with an avatar, name, description, like count and a one-shot GIF. setData
 * must run before any like, because handleLike reads the coach, the drawable setData loads, and
 * the listener set by setClickListener. A like bumps a local counter, reports the coach id to the
 * listener, and replays the GIF.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.entity.live.LiveCoachEntity;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 教练列表项
 */
public class ItemTrainer extends FrameLayout {
    private ImageView avatarView;
    private GifImageView gifView;

    private TextView nameView, descView, likeCountView;
    private TextView likeButton;
    private View dividerView;
    /**
     * Local copy of coach.like; a like changes only this copy and the shown text, not the entity.
     */
    private int likeCount;
    private LiveCoachEntity coach;
    private GifDrawable gifDrawable;
    private CoachClickListener clickListener;

    /**
     * 点击监听器接口
     */
    public interface CoachClickListener {
        void supportCoach(Long id);
    }

    public ItemTrainer(Context context) {
        super(context);
        initView(context);
    }

    public ItemTrainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemTrainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_trainer_list, this, true);

        avatarView = findViewById(R.id.avatar_image_view);
        gifView = findViewById(R.id.gif_image_view);
        nameView = findViewById(R.id.name_text_view);
        descView = findViewById(R.id.desc_text_view);
        likeCountView = findViewById(R.id.like_text_view);
        likeButton = findViewById(R.id.like_button);
        dividerView = findViewById(R.id.divider_view);

        // Tapping the count acts as a like tap and shows the button pressed for 50 ms.
        likeCountView.setOnClickListener(view -> {
            likeButton.performClick();
            likeButton.setPressed(true);
            likeButton.postDelayed(() -> likeButton.setPressed(false), 50);
        });
        likeButton.setOnClickListener(view -> handleLike());
    }

    /**
     * 设置点击监听器
     */
    public void setClickListener(CoachClickListener listener) {
        clickListener = listener;
    }

    public void setData(LiveCoachEntity coach) {
        this.coach = coach;

        ImageLoader.loadCircleImage(getContext(), coach.headUrl, R.drawable.ic_default_user_avatar_circle, avatarView, true);
        nameView.setText(coach.nameEn);
        descView.setText(coach.descr);

        likeCount = coach.like;
        likeCountView.setText(likeCount + "");

        // Each call loads a fresh drawable set to play once and stops it, so it stays idle until a
        // like. If loading throws, the exception is only printed.
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.gif_clap_and_fire);
            gifDrawable.setLoopCount(1);
            gifView.setImageDrawable(gifDrawable);
            gifDrawable.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置分界线是否显示
     */
    public void setLineVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void handleLike() {
        likeCount++;
        likeCountView.setText(likeCount + "");
        clickListener.supportCoach(coach.id);

        // Restarts the GIF unless it is running and still in its first half. Example: with a 1000
        // ms duration at position 600, 1200 >= 1000, so it resets; at position 300, 600 < 1000, so
        // playback continues.
        if (!gifDrawable.isRunning() || gifDrawable.getCurrentPosition() * 2 >= gifDrawable.getDuration() * 1) {
            gifDrawable.reset();
        }
    }
}
