/*
 * Shows a live-class reward leaderboard that switches between the ranked list and the current
 * user's own standing, and can collapse into a narrow strip that shows only the top rows. Two
 * inputs feed refreshRank: a list set through setRank, and the user's coin total fetched by the
 * presenter. refreshRank works out the user's rank, score and distance to the board. hide and show
 * animate the translations, the container margins and this view's own width together over 300 ms.
 * They read sizes captured after the first layout pass and by updateDimensions.
 */
package com.kk.user.presentation.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kk.chatroomlib.modle.RewardListBean;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.live.TotalRewardResponseEntity;
import com.kk.user.live.presenter.TotalRewardPresenter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LiveRankView extends FrameLayout implements TotalRewardPresenter.TotalRewardCallback {
    private final RadioGroup tabGroup;
    private final RecyclerView rankList;
    private final RankAdapter rankAdapter;
    private final ViewSwitcher switcher;
    private final TextView rankText;
    private final TextView scoreText;
    private final TextView tipText;
    private String liveClassId;
    private final TotalRewardPresenter presenter;
    /**
     * Latest coin data from the presenter. It stays null until a response carrying data arrives,
     * and until then refreshRank shows a score of 0 and requests it again.
     */
    private TotalRewardResponseEntity.DataBean rewardData;
    private final View rankContainer;
    private final View headerView;
    /**
     * Widths captured after the first layout; hide slides the header and tab group left by exactly
     * these amounts.
     */
    private int headerWidth;
    private int radioGroupWidth;
    /**
     * Both heights are set by updateDimensions and stay 0 until it finds a visible row; half their
     * difference becomes the collapsed top and bottom margin.
     */
    private int collapsedHeight = 0;
    private int expandedHeight = 0;
    /**
     * The most recent hide and show animation sets, kept so each new run can clear the other's
     * listeners.
     */
    private Animator hideAnimator;
    private Animator showAnimator;
    /**
     * Measured width of the whole view after the first layout; show animates the width back to it.
     */
    private int fullWidth;

    public LiveRankView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LiveRankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_rank, this);

        switcher = findViewById(R.id.view_switcher);
        rankList = findViewById(R.id.recycler_view);
        rankContainer = findViewById(R.id.container);
        headerView = findViewById(R.id.layout_header);

        tabGroup = findViewById(R.id.rank_tabs);
        // The "me" tab shows the switcher's second child and the ranking tab its first; hide
        // relies on this by checking the ranking tab.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.me_tab:
                    switcher.setDisplayedChild(1);
                    break;
                case R.id.rank_tab:
                    switcher.setDisplayedChild(0);
                    break;
                default:
                    break;
            }
        });
        rankAdapter = new RankAdapter();
        rankList.setAdapter(rankAdapter);
        scoreText = findViewById(R.id.orange_count);
        rankText = findViewById(R.id.text_ranking);
        tipText = findViewById(R.id.text_desc);
        TextView nickname = findViewById(R.id.profile_name);
        nickname.setText(UserProfileStore.getName());
        ImageView avatar = findViewById(R.id.avatar);
        ImageLoader.loadCircleImage(getContext(), UserProfileStore.getAvatarUrl(), R.drawable.ic_default_user_avatar_circle, avatar, true, true);
        presenter = new TotalRewardPresenter(this);
        // Posted so it runs after the first layout pass, when measured widths are known; until
        // then the three widths hold 0.
        post(() -> {
            fullWidth = getMeasuredWidth();
            radioGroupWidth = tabGroup.getMeasuredWidth();
            headerWidth = headerView.getMeasuredWidth();
        });
    }


    /**
     * Requests the user's total for the current class and does nothing until setLiveClass supplies
     * an id; the answer comes back through onTotalReward.
     */
    public void getMyReward() {
        if (liveClassId == null) {
            return;
        }
        presenter.getTotalReward(liveClassId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // presenter.destroy runs on detach, before the superclass detach handling.
        presenter.destroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void onTotalReward(TotalRewardResponseEntity totalToDayReward) {
        // A response without data is ignored, so the previous rewardData and displayed rank stay
        // as they were.
        if (totalToDayReward.getData() != null) {
            rewardData = totalToDayReward.getData();
            refreshRank();
        }
    }

    public void setLiveClass(String liveClassId) {
        this.liveClassId = liveClassId;
        // Setting the class id immediately fetches the user's total for it.
        getMyReward();
    }

    public void setRank(List<RewardListBean> list) {
        // Replacing the data rebinds the rows, and refreshRank then recomputes the user's standing
        // against the new list.
        rankAdapter.setNewData(list);
        refreshRank();
        if (rankAdapter.topMode) {
            // Waits for the container to lay out the new rows so updateDimensions can measure the
            // first visible one. Example: collapsedHeight 400 and expandedHeight 370 give top and
            // bottom margins of 15 each.
            rankContainer.post(() -> {
                updateDimensions();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rankContainer.getLayoutParams();
                int topY = (collapsedHeight - expandedHeight) / 2;
                layoutParams.topMargin = topY;
                layoutParams.bottomMargin = topY;
                rankContainer.setLayoutParams(layoutParams);
            });
        }
    }

    public void show() {
        // Animates the tab group, header and list container back to zero translation from wherever
        // they currently are, so it also reverses a hide caught midway.
        ObjectAnimator rg = ObjectAnimator
                .ofFloat(tabGroup, "translationX", tabGroup.getTranslationX(), 0);
        //HeaderView移动
        ObjectAnimator hv = ObjectAnimator
                .ofFloat(headerView, "translationX", headerView.getTranslationX(), 0);

        //列表移动
        ObjectAnimator rv = ObjectAnimator
                .ofFloat(rankContainer, "translationX", rankContainer.getTranslationX(), 0);

        // Runs from 1 to 0 in step with the translations over the same 300 ms.
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
        // The start margin and width are read once here. For example, a margin of 15 becomes 7
        // when the value is 0.5, and 0 at the end.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rankContainer.getLayoutParams();
        int margin = lp1.topMargin;
        ViewGroup.LayoutParams lp = getLayoutParams();
        int layoutWidth = lp.width;
        int layoutWidth1 = fullWidth;
        va.addUpdateListener(animation -> {

            lp1.topMargin = (int) (margin * ((float) animation.getAnimatedValue()));
            lp1.bottomMargin = lp1.topMargin;
            rankContainer.setLayoutParams(lp1);

            // Width moves by fraction from the current width to fullWidth; for example, 135 to 600
            // gives 367 halfway.
            lp.width = (int) (layoutWidth + (layoutWidth1 - layoutWidth) * animation
                    .getAnimatedFraction());
            setLayoutParams(lp);
        });

        AnimatorSet set = new AnimatorSet().setDuration(300);
        set.playTogether(rg, hv, rv, va);
        showAnimator = set;
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
        }
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // On start, the list is enabled again and the rows rebind in normal mode, which
                // hides the rank badge and the number text.
                rankList.setEnabled(true);
                rankAdapter.setTopMode(false);
            }
        });
        showAnimator.start();
    }

    public void hide() {
        // Forces the ranking tab so the list, not the user's card, is what stays visible in the
        // strip.
        tabGroup.check(R.id.rank_tab);
        //RadioGroup收缩
        ObjectAnimator rg = ObjectAnimator
                .ofFloat(tabGroup, "translationX", tabGroup.getTranslationX(), -radioGroupWidth);
        //HeaderView移动
        ObjectAnimator hv = ObjectAnimator
                .ofFloat(headerView, "translationX", headerView.getTranslationX(), -headerWidth);

        //列表移动
        ObjectAnimator rv = ObjectAnimator
                .ofFloat(rankContainer, "translationX", rankContainer.getTranslationX(), -ConvertUtils.toPx(20));

        //容器收缩+Item扩大
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);

        // Measures before the start values are read, so finalMargin reflects the current first
        // visible row and margin. If no row is visible, the previous heights are reused.
        updateDimensions();
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rankContainer.getLayoutParams();
        int margin = lp1.topMargin;
        int finalMargin = (collapsedHeight - expandedHeight) / 2;
        ViewGroup.LayoutParams lp = getLayoutParams();
        int layoutWidth = lp.width;
        // The collapsed width is ConvertUtils.toPx(45). The container slides only
        // ConvertUtils.toPx(20) left, while the header and tabs slide fully out.
        int finalLayoutWidth = ConvertUtils.toPx(45);
        va.addUpdateListener(animation -> applyAnimationFrame(lp1, finalMargin, margin, layoutWidth,
                finalLayoutWidth, lp, animation));

        AnimatorSet set = new AnimatorSet().setDuration(300);
        set.playTogether(rg, hv, rv, va);
        hideAnimator = set;
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
        }
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Jumps to the top so the first ranks are the rows left visible in the strip, then
                // blocks list interaction and rebinds the rows in top mode.
                rankList.scrollToPosition(0);
                rankList.setEnabled(false);
                rankAdapter.setTopMode(true);
            }
        });
        hideAnimator.start();
    }

    /**
     * Returns early and leaves both heights unchanged if there is no layout manager or no view for
     * the first visible position.
     */
    private void updateDimensions() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rankList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int pos = layoutManager.findFirstVisibleItemPosition();
        View child = layoutManager.findViewByPosition(pos);
        if (child == null) {
            return;
        }
        int childWidth = child.getMeasuredHeight();

        // Doubling the top margin stands for both margins, which every setter in this class keeps
        // equal.
        collapsedHeight = rankContainer.getMeasuredHeight() +
                ((LinearLayout.LayoutParams) rankContainer.getLayoutParams()).topMargin * 2;
        // expandedHeight is 3.7 times the first visible row's measured height; for example, a 100
        // px row gives 370.
        expandedHeight = (int) (childWidth * 3.7);
    }

    /**
     * Works out rank, score and tip from the adapter list, which is read in board order: list
     * position i gives rank i + 1.
     */
    private void refreshRank() {
        List<RewardListBean> adapterDataList = rankAdapter.getData();
        int rank = 0;
        // An empty list makes the whole view invisible and leaves both rank and toGo at 0.
        if (adapterDataList.size() > 0) {
            setVisibility(VISIBLE);
            String myUid = UserProfileStore.getUserUUID();
            for (int i = 0; i < adapterDataList.size(); i++) {
                RewardListBean bean = adapterDataList.get(i);
                // The user's own entry wins. The score comes from rewardData when present,
                // otherwise from the entry's consume text, and the method returns before the tip
                // code runs.
                if (bean.uuid != null && bean.uuid.equals(myUid)) {
                    if (rewardData != null) {
                        scoreText.setText(String.valueOf(rewardData.getCoins()));
                    } else {
                        scoreText.setText(String.valueOf(bean.consume));
                    }
                    rank = i + 1;
                    rankText.setText(String.valueOf(rank));
                    tipText.setVisibility(GONE);
                    return;
                } else if (rewardData != null && rank == 0) {
                    int score = parseScore(bean.consume);
                    if (score > 0 && rewardData.getCoins() > score) {
                        rank = i + 1;
                    }
                }
            }
        } else {
            setVisibility(INVISIBLE);
        }
        rankText.setText(rank == 0 ? "--" : String.valueOf(rank));
        int toGo;
        if (adapterDataList.size() > 0) {
            // toGo is the last listed score minus the user's coins. With scores ending in 100, 50
            // coins give 50 and the tip shows. 200 coins give -100, but the non-zero rank hides
            // the tip.
            toGo = parseScore(adapterDataList.get(adapterDataList.size() - 1).consume);
        } else {
            toGo = 0;
        }
        if (rewardData != null) {
            scoreText.setText(String.valueOf(rewardData.getCoins()));
            toGo -= rewardData.getCoins();
        } else {
            scoreText.setText("0");
            // With no coin data yet, the score shows 0 and a fetch starts, whose reply calls back
            // into this method.
            getMyReward();
        }
        tipText.setText(String.format(Locale.getDefault(), "距离上榜还差%d橙钻", toGo));
        tipText.setVisibility(rank == 0 ? VISIBLE : GONE);
    }

    /**
     * Text that cannot be parsed, including null, counts as 0, which the rank search then skips
     * because it needs a positive score.
     */
    private int parseScore(String str) {
        int val;
        try {
            val = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            val = 0;
        }
        return val;
    }

    /**
     * Binds each leaderboard row; in top mode it switches the top three to medal badges for the
     * collapsed strip.
     */
    private static class RankAdapter extends BaseQuickAdapter<RewardListBean, BaseViewHolder> {

        private boolean topMode = false;

        RankAdapter() {
            super(R.layout.item_rank, Collections.emptyList());
        }

        /**
         * Rebinds every row, because the mode changes what each visible row shows.
         */
        void setTopMode(boolean topMode) {
            this.topMode = topMode;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, RewardListBean bean) {
            // The rank comes from the adapter position, not from any field of the bean.
            int rank = holder.getAdapterPosition() + 1;
            holder.setText(R.id.text_color, rank + "")
                    .setText(R.id.text_rank, rank + "")
                    .setText(R.id.text_nickname, bean.name)
                    .setText(R.id.orange_count, bean.consume);
            ImageView avatar = holder.getView(R.id.avatar);
            ImageLoader
                    .loadCircleImage(holder.itemView.getContext(), bean.headIcon, R.drawable.ic_default_user_avatar_circle, avatar, true, true);

            // Rows 1 to 3 show the badge background and hide the plain coloured number; later rows
            // do the reverse.
            boolean isTopRank = rank <= 3;
            holder.setVisible(R.id.rank_badge_bg, isTopRank)
                    .setVisible(R.id.text_color, !isTopRank);
            int iconId;
            switch (rank) {
                case 1:
                    iconId = R.drawable.icon_first;
                    break;
                case 2:
                    iconId = R.drawable.icon_second;
                    break;
                case 3:
                    iconId = R.drawable.icon_third;
                    break;
                default:
                    // Later ranks get 0, meaning no image, set on views that those rows keep
                    // hidden.
                    iconId = 0;
            }
            // Top mode adds the medal badge for the top three and the rank text for the rest;
            // normal mode hides both.
            if (topMode) {
                holder.setVisible(R.id.rank_badge, isTopRank)
                        .setVisible(R.id.text_rank, !isTopRank)
                        .setImageResource(R.id.rank_badge_bg, iconId)
                        .setImageResource(R.id.rank_badge, iconId);
            } else {
                holder.setVisible(R.id.rank_badge, false)
                        .setVisible(R.id.text_rank, false)
                        .setImageResource(R.id.rank_badge_bg, iconId);
            }
        }
    }

    /**
     * Computes one frame of hide. The margin moves with the animated fraction from margin to
     * finalMargin. The width follows the animated value, which runs 1 to 0, from layoutWidth down
     * to finalLayoutWidth. For example, 600 to 135 at value 0.5 gives 367.
     */
    public void applyAnimationFrame(LinearLayout.LayoutParams containerLayoutParams,
                                     int finalMargin, int margin,
                                     int layoutWidth, int finalLayoutWidth,
                                     ViewGroup.LayoutParams layoutParams,
                                     ValueAnimator animation) {
        int containerMargin = (int) (margin +
                (finalMargin - margin) * animation.getAnimatedFraction());
        containerLayoutParams.topMargin = containerMargin;
        containerLayoutParams.bottomMargin = containerLayoutParams.topMargin;
        rankContainer.setLayoutParams(containerLayoutParams);
        int width = (int) (finalLayoutWidth +
                (layoutWidth - finalLayoutWidth) * (float) animation.getAnimatedValue());
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }
}
