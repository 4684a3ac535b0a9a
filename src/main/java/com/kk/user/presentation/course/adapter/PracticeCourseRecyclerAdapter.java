/*
 * Shows practice courses in a pull-to-refresh list, with each course's details, cover, difficulty
 * and a play status taken from the local play-record database. The course list is shared with the
 * base class, and setData either appends to it or replaces its contents. While binding, the course
 * code joined with the current user id forms the record key. A record whose action index equals
 * its total size counts as finished, any other record as paused, and a missing record as not
 * started. Row taps report the bound position to a PositionClickListener.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.database.model.CourseModel;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.widget.RatingBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

import app.database.RunDatabase;

/**
 * 在线课程 练习课程 adapter
 */
public class PracticeCourseRecyclerAdapter extends PullToRefreshAdapter<PracticeCourseRecyclerAdapter.PracticeCourseViewHolder> {
    private List<PracticeCoursesEntity> courses;
    private PositionClickListener       listener;
    /**
     * Database handle created once in the constructor and queried on every bind for the row's play
     * status.
     */
    private RunDatabase playRecordManager;

    public PracticeCourseRecyclerAdapter(Context context, List<PracticeCoursesEntity> list, KKPullToRefreshView mLRecyclerView) {
        super(context, list, mLRecyclerView);
        this.courses = list;
        playRecordManager = new RunDatabase(context);
    }

    /**
     * isRef true appends, so 10 existing rows plus 10 new ones give 20; false clears first,
     * leaving only the new items. A list is created if none is held.
     */
    public void setData(List<PracticeCoursesEntity> list, boolean isRef) {
        if (!isRef) {
            if (courses != null) {
                courses.clear();
            }
        }
        if (courses == null) {
            courses = new ArrayList<>();
        }
        courses.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(PracticeCourseViewHolder holder, final int position) {
        holder.nameText.setText(courses.get(position).getName());
        holder.durationText.setText(courses.get(position).getDuration());
        holder.apparatusText.setText(courses.get(position).getApparatus());
        holder.targetBodysText.setText(courses.get(position).getTarget_bodys());
        // Joining with an empty string turns the count into text; passing the int straight to
        // setText would make Android read it as a string resource id.
        holder.enrollNumberText.setText(courses.get(position).getEnroll_number() + "");
        // A count of zero or below hides the view with GONE, and the else branch shows it again
        // for recycled rows.
        if (courses.get(position).getEnroll_number()<=0){
            holder.enrollNumberText.setVisibility(View.GONE);
        }else {
            holder.enrollNumberText.setVisibility(View.VISIBLE);
        }

        // The key is the course code with the user id appended, so each user keeps separate
        // progress for the same course.
        if (playRecordManager.isCoursePlayRecord(courses.get(position).getCourse_code() + UserProfileStore.getUid())) {
            CourseModel record = playRecordManager.queryCoursePlayRecords(courses.get(position).getCourse_code() + UserProfileStore.getUid());
            // Action index 12 of 12 shows 已完成, while 5 of 12 shows 暂停.
            if (record.getActionIndex() == record.getAllSize()) {
                holder.statusText.setText("已完成");
            } else {
                holder.statusText.setText("暂停");
            }
        } else {
            holder.statusText.setText("未开始");
        }
        ImageLoader.loadCenterCrop(context, courses.get(position).getApp_pic_url(),-1,holder.coverImage);
        // The listener captures the position passed to this bind, and each bind replaces the
        // previous listener.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.position(position);
            }
        });
        holder.ratingBar.setStar(courses.get(position).getDifficulty_number());
    }

    @Override
    public PracticeCourseViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so layout params from the row's XML root are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_course_list, null);
        PracticeCourseViewHolder viewHolder = new PracticeCourseViewHolder(v);
        return viewHolder;
    }

    public class PracticeCourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView  nameText;
        TextView  durationText;
        TextView  apparatusText;
        TextView  targetBodysText;
        TextView  enrollNumberText;
        RelativeLayout itemLayout;
        RatingBar ratingBar;
        TextView  statusText;

        public PracticeCourseViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(2131297511);
            nameText = (TextView) view.findViewById(2131297515);
            durationText = (TextView) view.findViewById(2131297514);
            apparatusText = (TextView) view.findViewById(2131297510);
            targetBodysText = (TextView) view.findViewById(2131297512);
            enrollNumberText = (TextView) view.findViewById(2131297516);
            itemLayout = view.findViewById(2131297513);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            statusText = (TextView) view.findViewById(R.id.status_textView);
        }
    }


    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface PositionClickListener {
        void position(int position);
    }

}
