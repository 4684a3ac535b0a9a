/*
 * Adapts a list of trial course entries to RecyclerView rows, each with a title, a subtitle and an
 * image. The list passed to the constructor or to setExperienceListResult is held by reference,
 * and setExperienceListResult redraws all rows. Clicks on a row's image go to the
 * ItemClickListener with the entry's show id and title.
 */
package com.kk.user.presentation.experience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;

import java.util.List;

public class ExperienceCourseAdapter extends RecyclerView.Adapter<ExperienceCourseAdapter.ViewHolder> {

    private List<ExperienceListResult.ResEntity> items;
    private ItemClickListener clickListener;

    public ExperienceCourseAdapter(List<ExperienceListResult.ResEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so callers pass an empty list rather than null.
        return items.size();
    }

    public void setExperienceListResult(List<ExperienceListResult.ResEntity> items){
        this.items = items;
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnClickListener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        holder.subtitle.setText(items.get(position).getTitle1());
        // Loads the entry's picture into the row's image view, using the title view's context.
        ImageLoader.loadNormalImage(holder.title.getContext(),items.get(position).getPic(),-1,holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    // Does nothing until a listener is set through setOnClickListener.
                    clickListener.onClick(items.get(position).getSubject_show_id(),items.get(position).getTitle());
                }
            }
        });
    }

    @Override
    public ExperienceCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience_course, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Caches the three child views once per inflated row, so binding a row needs no further
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title;
        private TextView subtitle;


        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.iv_experience_image);
            title = (TextView) v.findViewById(R.id.tv_experience_title);
            subtitle = (TextView) v.findViewById(R.id.tv_experience_subtitle);
        }
    }

    /**
     * Receives the show id and title of the tapped entry.
     */
    public interface ItemClickListener{
        void onClick(int typeId,String title);
    }
}
