/*
 * Shows course music tracks in a ListView, giving each track's name and highlighting one selected
 * row. getView reuses recycled rows through a holder stored in the view's tag. setMusic changes
 * the selected index and asks the list to redraw, so only the matching row gets the rounded
 * background.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.player.services.structure.entity.CourseMusic;
import com.kk.replace.R;

import java.util.List;

/**
 * 音乐列表适配器
 */
public class CourseMusicAdapter extends BaseAdapter {
    private Context                   context       = null;
    private List<CourseMusic>         musicList;
    /**
     * Starts at 0, so the first track is highlighted until setMusic is called; an index outside
     * the list highlights no row.
     */
    private int                       selectedIndex = 0;

    public CourseMusicAdapter(Context context, List<CourseMusic> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CourseMusic entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_music_item, null);
            holder = new MusicViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.scoreTv);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(2131296358);
            convertView.setTag(holder);
        } else {
            holder = (MusicViewHolder) convertView.getTag();
        }
        holder.titleText.setText(musicList.get(position).name);
        // Both branches set a background, because a recycled row may still carry the highlight
        // from the row it showed before.
        if (selectedIndex == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.radius_bg);
        } else {
            // Color 0 is fully transparent, which clears any earlier highlight.
            holder.itemLayout.setBackgroundColor(0);
        }
        return convertView;
    }

    /**
     * Redraws the visible rows, so moving from index 0 to 3 clears row 0 and highlights row 3 in
     * one pass.
     */
    public void setMusic(int selected_index) {
        this.selectedIndex = selected_index;
        notifyDataSetChanged();
    }

    static class MusicViewHolder {
        TextView       titleText;
        RelativeLayout itemLayout;
    }
}
