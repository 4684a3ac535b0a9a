/*
 * Feeds a ViewPager from a caller-supplied list of ImageViews. Each page is the list's ImageView
 * itself: it is added to the container when the page is instantiated and removed when the page is
 * destroyed.
 */
package com.kk.user.banner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.kk.tool.util.LogUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private List<ImageView> images = null;

	public BannerPagerAdapter(List<ImageView> images) {
		this.images = images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(images.get(position));
		LogUtils.i("instantiateItem position=" + position);
		return images.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view as the page key, so an identity comparison matches each
		// page to its own view.
		return arg0 == arg1;
	}

}
