/*
 * Shows recommended course catalogs in a list as square tiles, each with a cover image and a
 * course count. The tile side is a width given to the constructor and applied to every row in
 * getView. Recycled rows are reused through a holder stored in the tag.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

import java.util.List;

/**
 * 推荐课程列表适配器
 */
public class RecomCoursesAdapter extends BaseAdapter {
    private Context context = null;
    private List<RecomCoursesEntity.CatalogsBean>  catalogs;
    /**
     * Side length in pixels of each square tile, used for both width and height.
     */
    private int                                    itemWidth;

    public RecomCoursesAdapter(Context context, List<RecomCoursesEntity.CatalogsBean> catalogs, int width) {
        this.context = context;
        this.catalogs = catalogs;
        this.itemWidth = width;
    }

    @Override
    public int getCount() {
        // Logs the size on every call, and getCount runs often during layout.
        Log.e("PersonAdapter", String.valueOf(catalogs.size()));
        return catalogs.size();
    }

    /**
     * Returns the position itself, not the catalog entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatalogViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recom_course_catalog, null);
            holder = new CatalogViewHolder();
            holder.coverImage = convertView.findViewById(R.id.cover_imageview);
            holder.courseCountText = convertView.findViewById(R.id.course_count_textview);
            holder.container = convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (CatalogViewHolder) convertView.getTag();
        }

        // A new LayoutParams is set on each bind, so every tile, recycled or not, is itemWidth by
        // itemWidth; a width of 300 gives 300 by 300.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
        holder.container.setLayoutParams(layoutParams);

        ImageLoader.loadFullWidthImage(context, catalogs.get(position).getAvatar(), R.drawable.abc_cursor_background_holo_light, holder.coverImage);
        holder.courseCountText.setText(catalogs.get(position).getCourse_count());

        return convertView;
    }


    static class CatalogViewHolder {
        private ImageView  coverImage;
        private TextView   courseCountText;
        private RelativeLayout container;
    }
}
