/*
 * Shows incoming gifts in two places: level 1 gifts slide through two text rows, and every other
 * gift plays a Lottie animation loaded from its URL in a top banner. Each path has its own queue.
 * sendReward puts the current user's own gift at the front, while addReward appends received
 * gifts. The banner plays one gift at a time and takes the next when the animation ends or fails.
 * Both rows draw from the single bottomQueue, each taking the front gift whenever its slide
 * animation ends.
 */
package com.kk.user.presentation.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.kk.chatroomlib.kkmessage.KKGifMessage;
import com.kk.chatroomlib.modle.UserMode;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.event.UserProfileStore;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveRewardView extends FrameLayout {
    private final View topRow;
    private final TextView topNameText;
    private final TextView topGiftText;
    private final ImageView topAvatar;
    private final TextView topNumberText;
    private final LottieAnimationView giftAnimation;
    /**
     * Pending banner gifts; the one currently playing has already been removed.
     */
    private List<KKGifMessage> topQueue = new ArrayList<>();
    /**
     * True while a banner gift plays, so new banner gifts only queue.
     */
    private boolean topPlaying;
    /**
     * Pending row gifts shared by both rows; whichever row becomes free takes the first one.
     */
    private List<KKGifMessage> bottomQueue = new ArrayList<>();
    private final TextView bottomNameView;
    private final TextView bottomGiftView;
    private final TextView bottomNumberView;
    private final ImageView bottomAvatarView;
    private final ImageView bottomThumbnail;
    private final View topRowView;
    private final View bottomRowView;
    /**
     * Each row has its own slide set, so two row gifts can be on screen at once.
     */
    private final AnimatorSet topAnimator;
    private final AnimatorSet bottomAnimator;
    private final TextView topNameView;
    private final TextView topGiftView;
    private final TextView topNumberView;
    private final ImageView topAvatarView;
    private final ImageView topThumbnail;

    public LiveRewardView(Context context) {
        this(context, null);
    }


    public LiveRewardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_living_gift, this);
        topRow = findViewById(R.id.top_layout);
        topNameText = findViewById(R.id.text_nickname);
        topGiftText = findViewById(R.id.text_desc);
        topAvatar = findViewById(R.id.avatar);
        topNumberText = findViewById(R.id.gift_count);
        giftAnimation = findViewById(R.id.gift_animation);
        topRowView = findViewById(R.id.row_top);
        bottomRowView = findViewById(R.id.row_bottom);
        topNameView = findViewById(R.id.top_nickname);
        bottomNameView = findViewById(R.id.bottom_nickname);
        topGiftView = findViewById(R.id.top_gift_name);
        bottomGiftView = findViewById(R.id.bottom_gift_name);
        topNumberView = findViewById(R.id.top_gift_count);
        bottomNumberView = findViewById(R.id.bottom_gift_count);
        topAvatarView = findViewById(R.id.top_avatar);
        bottomAvatarView = findViewById(R.id.bottom_avatar);
        topThumbnail = findViewById(R.id.top_thumbnail);
        bottomThumbnail = findViewById(R.id.bottom_thumbnail);

        giftAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                topGiftDone();
            }
        });
        // An animation that fails to load never ends, so the next queued gift is taken here too.
        giftAnimation.setFailureListener(e -> topGiftDone());

        topAnimator = new AnimatorSet();
        bottomAnimator = new AnimatorSet();

        // Start resets the alpha and vertical offset left behind by the previous run's fade and
        // rise; end hands the next queued row gift to this same row.
        topAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                topRowView.setAlpha(1f);
                topRowView.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bottomQueue.size() > 0) {
                    showTopRow(bottomQueue.get(0));
                }
            }
        });

        bottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomRowView.setAlpha(1f);
                bottomRowView.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bottomQueue.size() > 0) {
                    showBottomRow(bottomQueue.get(0));
                }
            }
        });
        // Both sets are filled in a posted task once each row has its measured width.
        setupSlideAnimation(topAnimator, topRowView);
        setupSlideAnimation(bottomAnimator, bottomRowView);

    }

    private void setupSlideAnimation(AnimatorSet topAnimator, View topRowView) {
        topRowView.post(() -> {
            // The row slides in from its own width to 0 over 1000 ms. After a further 2000 ms
            // delay, it rises 50 px and fades out at the same time over 500 ms.
            ObjectAnimator in = ObjectAnimator
                    .ofFloat(topRowView, "translationX", topRowView.getMeasuredWidth(), 0f)
                    .setDuration(1000);

            ObjectAnimator scroll = ObjectAnimator.ofFloat(topRowView, "translationY", 0, -50)
                    .setDuration(500);
            scroll.setStartDelay(2000);
            ObjectAnimator out = ObjectAnimator.ofFloat(topRowView, "alpha", 1f, 0f)
                    .setDuration(500);
            out.setStartDelay(2000);
            topAnimator.play(in).before(scroll).before(out);
        });
    }

    /**
     * Gifts with level 1 go to the rows and all others to the banner; received gifts queue behind
     * earlier ones.
     */
    public void addReward(KKGifMessage gift) {
        if (gift.level == 1) {
            enqueueBottomGift(gift, -1);
        } else {
            enqueueTopGift(gift, -1);
        }
    }

    /**
     * Builds a new message carrying the current user's name and avatar plus the gift's fields,
     * then queues it ahead of all waiting gifts so the sender sees it next.
     */
    public void sendReward(KKGifMessage kkGifMessage) {
        KKGifMessage copy = new KKGifMessage();
        UserMode mode = new UserMode();
        mode.setName(UserProfileStore.getName());
        mode.setPortrait(UserProfileStore.getAvatarUrl());
        copy.userMode = mode;
        copy.uuid = kkGifMessage.uuid;
        copy.name = kkGifMessage.name;
        copy.number = kkGifMessage.number;
        copy.level = kkGifMessage.level;
        copy.animationUrl = kkGifMessage.animationUrl;
        copy.thumbnailUrl = kkGifMessage.thumbnailUrl;
        if (kkGifMessage.level == 1) {
            enqueueBottomGift(copy, 0);
        } else {
            enqueueTopGift(copy, 0);
        }
    }

    /**
     * An index of 0 pushes the gift to the front, and any other value appends it. The banner
     * starts only if nothing is playing; otherwise the gift waits for topGiftDone.
     */
    private void enqueueTopGift(KKGifMessage gift, int index) {
        if (index == 0) {
            topQueue.add(0, gift);
        } else {
            topQueue.add(gift);
        }

        KKGifMessage first = topQueue.get(0);
        if (!topPlaying) {
            playTopGift(first);
        }
    }

    /**
     * Hides the banner, clears the playing flag and starts the next waiting gift, if there is one.
     */
    private void topGiftDone() {
        topRow.setVisibility(GONE);
        giftAnimation.clearAnimation();
        topPlaying = false;
        if (topQueue.size() > 0) {
            playTopGift(topQueue.get(0));
        }
    }

    private void playTopGift(KKGifMessage gift) {
        // Removing the gift before playing keeps the queue holding only waiting gifts.
        topQueue.remove(gift);
        topPlaying = true;
        // Without userMode, the previous gift's name and avatar stay in the banner.
        if (gift.userMode != null) {
            topNameText.setText(gift.userMode.getName());
            ImageLoader
                    .loadCircleImage(getContext(), gift.userMode.getPortrait(), R.drawable.ic_default_user_avatar_circle, topAvatar, true, true);
        }
        topGiftText.setText(
                String.format(Locale.getDefault(), "送出 %s", gift.name));
        String num = String.valueOf(gift.number);
        topNumberText.setText(num);
        giftAnimation.setAnimationFromUrl(gift.animationUrl);
        topRow.setVisibility(VISIBLE);
        giftAnimation.playAnimation();
    }

    private void showBottomRow(KKGifMessage gift) {
        bindRewardRow(gift, bottomNameView, bottomAvatarView, bottomThumbnail, bottomGiftView, bottomNumberView);
        bottomAnimator.start();
    }

    /**
     * The index works as in enqueueTopGift. The top row is tried first, then the bottom row. With
     * three level 1 gifts at once, the first goes to the top row, the second to the bottom row,
     * and the third waits until one of them finishes.
     */
    private void enqueueBottomGift(KKGifMessage gift, int index) {
        if (index == 0) {
            bottomQueue.add(0, gift);
        } else {
            bottomQueue.add(gift);
        }

        KKGifMessage first = bottomQueue.get(0);
        if (!topAnimator.isRunning()) {
            //空闲
            showTopRow(first);
        } else if (!bottomAnimator.isRunning()) {
            showBottomRow(first);
        }
    }

    private void showTopRow(KKGifMessage gift) {
        bindRewardRow(gift, topNameView, topAvatarView, topThumbnail, topGiftView, topNumberView);
        topAnimator.start();
    }

    /**
     * Removes the gift from bottomQueue before filling the given row's views; the thumbnail is
     * loaded through Glide.
     */
    private void bindRewardRow(KKGifMessage gift, TextView nameView, ImageView avatarView, ImageView thumbnail, TextView giftView, TextView numberView) {
        bottomQueue.remove(gift);
        if (gift.userMode != null) {
            nameView.setText(gift.userMode.getName());
            ImageLoader
                    .loadCircleImage(getContext(), gift.userMode.getPortrait(), R.drawable.ic_default_user_avatar_circle, avatarView, true, true);

        }

        Glide.with(getContext()).load(gift.thumbnailUrl).into(thumbnail);
        giftView.setText(
                String.format(Locale.getDefault(), "送出 %s", gift.name));
        String num = String.valueOf(gift.number);
        numberView.setText(num);
    }
}
