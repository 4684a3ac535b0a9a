/*
 * Builds one ViewPager page per image URL, and each page inflates a layout whose StickerView
 * receives the image. Each page keeps its progress bar visible until a non-null bitmap arrives.
 * Creating a page sends EventBus event 53, and a successful load sends event 54. Pages are stored
 * by position in pageViews so callers can fetch them with getPage, and setPrimaryItem records the
 * page being shown. Because getItemPosition returns POSITION_NONE, remove() followed by
 * notifyDataSetChanged rebuilds every page.
 */
package com.kk.user.presentation.common.sticker.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.kk.tool.image.BitmapLoadListener;
import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.widget.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸主题图片适配器
 */

public class StickerPagerAdapter extends PagerAdapter {
    /**
     * Holds the latest page for each pager position; null where no page was instantiated yet. A
     * destroyed page stays, with its stickers, until its position is instantiated again.
     */
    private List<View>             pageViews;
    /**
     * The caller's list itself, not a copy, so remove() also shrinks the list the caller holds.
     */
    private List<String> imageUrls;
    /**
     * Set by the pager in setPrimaryItem; null until the pager first reports a primary page.
     */
    private View                   currentView;

    public StickerPagerAdapter(List<String> urls) {
        this.imageUrls = urls;
        pageViews = new ArrayList<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null URL list yields an empty pager instead of failing.
        return null == imageUrls ? 0 : imageUrls.size();
    }

    public View getCurrentView() {
        return currentView;
    }

    public View getPage(int position) {
        // Positions past the highest one ever instantiated return null rather than throwing.
        return position < pageViews.size() ? pageViews.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-instantiate all pages after
        // a data change, so pages after a removed URL load their shifted images.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void remove(int position) {
        // An index outside the list throws IndexOutOfBoundsException before any notification is
        // sent.
        imageUrls.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage<Integer>(53));

        // Inflated without a parent; it is attached to the container below with match-parent size.
        View view = View.inflate(container.getContext(), 2131493297, null);
        StickerView stickerView = view.findViewById(R.id.sticker_view);
        final ProgressBar         progressBar   = view.findViewById(R.id.pb_loading);
        ImageLoader.loadNormalPreview(container.getContext(), imageUrls.get(position), -1, stickerView, false, new BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A null bitmap leaves the spinner showing and sends no event.
                if (null != bitmap) {
                    progressBar.setVisibility(View.GONE);
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage<Integer>(54));
                }
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Pads with nulls so set() can address the position: instantiating position 2 on an empty
        // list adds three nulls, then fills index 2.
        while (pageViews.size() <= position) {
            pageViews.add(null);
        }
        pageViews.set(position, view);
        return view;
    }

}
