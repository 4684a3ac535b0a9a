/*
 * Builds a ViewPager and a row of dots in code and shows a list of image addresses as pages. Each
 * setBanner* method goes through setBanner, which copies the list, rebuilds the adapter and dots,
 * marks the first dot, and hides the whole view when the list is empty. startBanner posts turnTask
 * on the main looper. Each run advances one page, wrapping from last to first, and reposts itself
 * while turning is true and there are at least two pages. Page changes recolour the dots;
 * stopTurning and detaching remove the pending turn.
 */
package com.kk.user.widget.carous;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.kk.tool.util.DensityUtil;
import com.kk.user.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 加底部圆点，startBanner 后每 3 秒翻一页，stopTurning 停止。
 * 图片来自地址列表或 JumpEntity 的 pic，点击回调 BannerItemClickListener（位置从 0 开始）。
 */
public class CarouselBanner extends FrameLayout {

    public interface BannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long TURNING_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Current image addresses. The adapter, the dots and turnTask all read this list, so it
     * changes only through setBanner.
     */
    private final List<String> urls = new ArrayList<>();
    private BannerItemClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by startBanner and cleared by stopTurning. turnTask checks it, so a run already queued
     * does nothing after stopping.
     */
    private boolean turning;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none, the task ends without reposting, so turning stays off until
            // startBanner is called again.
            if (turning && urls.size() > 1) {
                // Modulo wraps the last page back to the first: with 4 pages, index 3 goes to (3 +
                // 1) % 4 = 0, smooth-scrolled.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
                handler.postDelayed(this, TURNING_INTERVAL);
            }
        }
    };

    public CarouselBanner(Context context) {
        this(context, null);
    }

    public CarouselBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row sits at the bottom centre, 8 dp above the edge.
        lp.bottomMargin = DensityUtil.dpTopx(context, 8);
        addView(indicator, lp);
        // Dots follow the page whether it was changed by a swipe or by turnTask.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * A list measures its header unbounded, which leaves the pager 0 px high: there the banner
     * takes the minimum height that setBannerSize gives it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && getMinimumHeight() > 0) {
            // For example, setBannerSize without layout params on a 1080 px screen sets a minimum
            // of 607 px, and an UNSPECIFIED spec here becomes EXACTLY 607.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 高度按宽度（默认屏幕宽）的 16:9 设置。
     */
    public void setBannerSize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Uses the laid-out width when there is one, otherwise the screen width.
        int width = getWidth() > 0 ? getWidth() : DensityUtil.getScreenWidthpx(getContext());
        // Integer 16:9 height: 1080 px wide gives 1080 * 9 / 16 = 607 px.
        int height = width * 9 / 16;
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        } else {
            // Without layout params the height is kept as a minimum, which onMeasure applies.
            setMinimumHeight(height);
        }
    }

    public void setBannerTitlePic(List<JumpEntity> jumps, BannerItemClickListener listener) {
        List<String> pics = new ArrayList<>();
        if (jumps != null) {
            for (JumpEntity jump : jumps) {
                // A null jump keeps its slot as a null address, so page positions still match
                // indexes in jumps; that page shows no image.
                pics.add(jump == null ? null : jump.pic);
            }
        }
        setBanner(pics, listener);
    }

    public void setBannerBuyPic(List<JumpEntity> jumps, BannerItemClickListener listener) {
        setBannerTitlePic(jumps, listener);
    }

    public void setBannerString(List<String> pics, BannerItemClickListener listener) {
        setBanner(pics, listener);
    }

    public void setBannerPage(List<String> pics) {
        // Without a listener, taps on pages do nothing.
        setBanner(pics, null);
    }

    private void setBanner(List<String> pics, BannerItemClickListener listener) {
        this.listener = listener;
        // Copies the addresses, so later changes to the caller's list do not reach the pager.
        urls.clear();
        if (pics != null) {
            urls.addAll(pics);
        }
        // A new adapter makes the pager rebuild its pages, and the first dot is marked to match.
        viewPager.setAdapter(new BannerAdapter());
        buildIndicator();
        updateIndicator(0);
        // An empty list hides the banner; a later call with pages makes it visible again.
        setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // A single page gets no dots.
        if (urls.size() < 2) {
            return;
        }
        int size = DensityUtil.dpTopx(getContext(), 6);
        int margin = DensityUtil.dpTopx(getContext(), 3);
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            indicator.addView(dot, lp);
        }
    }

    private void updateIndicator(int position) {
        // Loops only over the existing dots, so with no dots nothing happens. The selected dot is
        // white and the others half-transparent white.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(d);
        }
    }

    public void startBanner() {
        // Removing first keeps repeated start calls down to one pending task.
        handler.removeCallbacks(turnTask);
        turning = true;
        handler.postDelayed(turnTask, TURNING_INTERVAL);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // turning stays true, but nothing runs until startBanner posts again.
        handler.removeCallbacks(turnTask);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, because instantiateItem returns the view it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new centre-cropped ImageView. A null or empty address leaves it
            // blank, and a tap reports the page position counted from 0.
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = urls.get(position);
            if (url != null && url.length() > 0) {
                Glide.with(container.getContext()).load(url).into(iv);
            }
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
