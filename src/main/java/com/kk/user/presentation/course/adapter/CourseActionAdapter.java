/*
 * Shows a list of course actions in a RecyclerView, each row giving a name, a creation time and a
 * thumbnail, and opens the preview player when a thumbnail is tapped. onCreateViewHolder inflates
 * the row, and the holder looks up its three views once. onBindViewHolder fills those views from
 * the shared actions list and stores the row position as the thumbnail's tag. The click listener
 * reads that tag back, so the player gets the whole list together with the index of the tapped
 * entry.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.presentation.course.online.view.PreviewActionPlayActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 动作列表适配器
 */
public class CourseActionAdapter extends RecyclerView.Adapter<CourseActionAdapter.ActionViewHolder> {
    /**
     * The caller's list is kept as given, and a null list shows zero rows.
     */
    private ArrayList<CourseAction> actions;
    /**
     * Used for image loading and also to start the player activity from a click.
     */
    private Context context;

    public CourseActionAdapter(ArrayList<CourseAction> results, Context context) {
        this.actions = results;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        if (actions != null) {
            return actions.size();
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(final ActionViewHolder holder, int position) {
        holder.titleText.setText(actions.get(position).name);
        holder.createTimeText.setText(actions.get(position).create_time);
        ImageLoader.loadNormalImage(context,actions.get(position).thumbnail_pic,-1,holder.thumbnailImage);
        // The tag holds the position of the latest bind, so a holder rebound from row 2 to row 7
        // reports 7 when tapped.
        holder.thumbnailImage.setTag(position);
        holder.thumbnailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "click");
                int position = (Integer) v.getTag();
                Intent intent = new Intent(context, PreviewActionPlayActivity.class);
                // Every action is sent, not only the tapped one; clickPosition below tells the
                // player which entry was tapped.
                intent.putParcelableArrayListExtra("actions",actions);
                intent.putExtra("title", "示范视频加载中...");
                intent.putExtra("clickPosition", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without attaching it twice.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_action, parent, false);

        return new ActionViewHolder(v);
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailImage;
        public TextView titleText;
        public TextView createTimeText;

        public ActionViewHolder(View view) {
            super(view);
            thumbnailImage = view.findViewById(R.id.thumbnail_imageView);
            titleText = view.findViewById(R.id.action_name_textView);
            createTimeText = view.findViewById(R.id.create_time_textView);
        }
    }
}
