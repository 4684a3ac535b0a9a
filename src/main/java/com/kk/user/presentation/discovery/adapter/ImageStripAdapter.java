/*
 * Adapts a list of image URLs to centre-cropped ImageView cells for a list or grid, padding each
 * cell and loading it with Glide; the last cell of a short list shows a fixed drawable instead of
 * its URL.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kk.tool.util.DensityUtil;
import com.kk.user.KKApplication;

import java.util.List;

public class ImageStripAdapter extends BaseAdapter {
    public List<String> urls;
    /**
     * Cell padding in pixels, converted once from 4 dp in the constructor and applied to every
     * cell.
     */
    int padding;

    public ImageStripAdapter(Context ctx, List<String> urls) {
        this.urls = urls;
        padding = DensityUtil.dpTopx(KKApplication.getApp(), 4);
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        // Reuses a recycled ImageView when one is given; only a new view needs its layout params
        // and scaling set up.
        if (convertView == null) {
            view = new ImageView(KKApplication.getApp());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            view = (ImageView) convertView;
        }
        view.setPadding(padding, padding, padding, padding);
        // Only the last cell gets the fixed image, and only while the list has at most three
        // entries (position 0 to 2). Every other cell loads its URL, so a recycled view never
        // keeps what it showed.
        if (position == urls.size() - 1 && position < 3) { // 最后一个
            // Cancels any Glide load still bound to a recycled view, so it cannot later replace
            // the fixed drawable.
            Glide.clear(view);
            view.setImageResource(2131231308);
        } else {
            Glide.with(KKApplication.getApp()).load(urls.get(position)).into(view);
        }

        return view;
    }
}
