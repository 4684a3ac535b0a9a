/*
 * Each call to setViews stops the turning, swaps in the new pages, jumps back to page 0 and starts
 * again. While turning is set and there are at least two pages, the turner Runnable posts itself
 * on the main-thread Handler. The adapter answers POSITION_NONE, so every notifyDataSetChanged
 * rebuilds all pages. Detaching from the window cancels the pending turn but leaves the turning
 * flag as it is.
 */
package com.elegance.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Carousels banner view (com.elegance.carousel), which no registry serves: a small
 * working carousel on Android views. It pages through the given views in a ViewPager and turns to
 * the next page every interval while started.
 */
public class Carousels extends FrameLayout {
    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int intervalMillis = 3000;
    private boolean turning;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            int count = views.size();
            if (turning && count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    public Carousels(Context context) {
        this(context, null);
    }

    public Carousels(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new ViewsAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows these views as pages and starts turning them every intervalMillis. */
    public void setViews(List<View> newViews, int intervalMillis) {
        stopCarouse();
        views.clear();
        if (newViews != null) {
            views.addAll(newViews);
        }
        if (intervalMillis > 0) {
            this.intervalMillis = intervalMillis;
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        startCarouse();
    }

    public void startCarouse() {
        handler.removeCallbacks(turner);
        turning = true;
        if (views.size() > 1) {
            handler.postDelayed(turner, intervalMillis);
        }
    }

    public void stopCarouse() {
        turning = false;
        handler.removeCallbacks(turner);
    }

    /** Stops turning and drops every page. */
    public void clear() {
        stopCarouse();
        views.clear();
        pager.getAdapter().notifyDataSetChanged();
    }

    /** The height the carousel takes: its laid-out height, else the height its layout asks for. */
    public int getHeightSpec() {
        if (getHeight() > 0) {
            return getHeight();
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    private class ViewsAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
