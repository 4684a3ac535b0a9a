/*
 * Binds course summaries into a pull-to-refresh list, one card per Courses entry, and reports taps
 * on a card's play area by position through CourseItemClickListener. Each bind looks up a local
 * play record, keyed by course code plus the current user id, to label the card as completed,
 * paused or not started. setData either replaces or extends the shown list and then refreshes.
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
import com.kk.user.entity.appindexv7.Courses;
import com.kk.user.widget.RatingBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

import app.database.RunDatabase;

public class CourseListAdapter extends PullToRefreshAdapter<CourseListAdapter.CourseViewHolder> {

    private List<Courses> courses;
    private CourseItemClickListener listener;
    /**
     * Local store of play records, opened once per adapter and queried on every bind.
     */
    private RunDatabase playRecordManager;
    public CourseListAdapter(Context context, List<Courses> courses, KKPullToRefreshView pullToRefreshView) {
        super(context, courses, pullToRefreshView);
        // The list is kept by reference, so setData clears and fills the same object the caller
        // passed in.
        this.courses = courses;
        playRecordManager = new RunDatabase(context);
    }

    /**
     * flag false replaces the content and true appends. For example, with 10 items shown and 5 new
     * ones, false leaves 5 and true gives 15. A null current list is replaced by a new one in
     * either case.
     */
    public void setData(List<Courses> courses,boolean flag) {
    	if(!flag && this.courses != null){
    		this.courses.clear();
    	}
        if (this.courses == null)
            this.courses = new ArrayList<>();
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CourseItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(CourseViewHolder holder, final int position) {
        holder.nameView.setText(courses.get(position).getName());
        holder.durationView.setText(courses.get(position).getVideo_duration());
        holder.apparatusView.setText(courses.get(position).getApparatus());
        holder.targetView.setText(courses.get(position).getTarget_bodys());
        holder.enrollView.setText(courses.get(position).getEnroll_number()+"");
        // A zero or negative enroll count hides the count view; the text is still set first.
        if (courses.get(position).getEnroll_number() <= 0) {
            holder.enrollView.setVisibility(View.GONE);
        } else {
            holder.enrollView.setVisibility(View.VISIBLE);
        }

        // The record key is the course code joined directly to the user id string, so code C1 and
        // uid 42 give C142.
        if (playRecordManager.isCoursePlayRecord(courses.get(position).getCourseCode()+
                UserProfileStore.getUid())) {
            CourseModel courseRecord = playRecordManager.queryCoursePlayRecords(
                    courses.get(position).getCourseCode()+
                            UserProfileStore.getUid());
            // A record counts as finished when its action index equals its total size. Any other
            // saved record is labelled paused.
            if (courseRecord.getActionIndex() == courseRecord.getAllSize())
                holder.statusView.setText("已完成");
            else
                holder.statusView.setText("暂停");

        } else {
            holder.statusView.setText("未开始");
            
        }
        ImageLoader.loadCenterCrop(context,courses.get(position).getApp_pic_url(), -1, holder.coverImage);
        // position is captured at bind time. The listener must be set before the first tap.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.position(position);
            }
        });
        holder.difficultyBar.setStar(courses.get(position).getDifficulty_number());
    }

    @Override
    public CourseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_course_list_item, null);
        return new CourseViewHolder(view);
    }

    /**
     * Finds all card views once per inflated row.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameView;
        TextView durationView;
        TextView apparatusView;
        TextView targetView;
        TextView enrollView;
        RelativeLayout clickArea;
        RatingBar difficultyBar;
        TextView statusView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_course_cover);
            nameView = (TextView) itemView.findViewById(R.id.tv_course_name);
            durationView = (TextView) itemView.findViewById(R.id.tv_course_duration);
            apparatusView = (TextView) itemView.findViewById(R.id.tv_course_apparatus);
            targetView = (TextView) itemView.findViewById(R.id.tv_course_target);
            enrollView = (TextView) itemView.findViewById(R.id.tv_course_enroll);
            clickArea = (RelativeLayout) itemView.findViewById(R.id.rl_play_area);
            difficultyBar = (RatingBar) itemView.findViewById(R.id.rb_course_star);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface CourseItemClickListener {
        void position(int position);
    }
}
