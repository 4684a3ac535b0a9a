/*
 * RecyclerView adapter over a list of course entries. Each row inflates item_standar_course and
 * shows the name, the info and a centre-cropped cover with a placeholder. A click passes the
 * course code and circle id to the listener.
 */
package com.kk.user.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.widget.kkmain.callback.StandardViewListener;

import java.util.List;

/**
 * 首页“系统课程”列表：封面、课程名、简介；点击时把 course_code 和 course_circle_id 交给 StandardViewListener。
 */
public class StandarCourseAdapter extends RecyclerView.Adapter<StandarCourseAdapter.CourseHolder> {

    private final List<ResultIndexv8Entity.StandarCourseEntity.StandarCourseListEntity> courses;
    private final Context context;
    private StandardViewListener listener;

    public StandarCourseAdapter(List<ResultIndexv8Entity.StandarCourseEntity.StandarCourseListEntity> courses, Context context) {
        // The list is kept by reference; later changes to it appear only after the adapter is
        // notified.
        this.courses = courses;
        this.context = context;
    }

    public void setOnItemClickListener(StandardViewListener listener) {
        this.listener = listener;
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standar_course, parent, false);
        return new CourseHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseHolder holder, int position) {
        // course is final, so the click handler reports the entry bound at this moment.
        final ResultIndexv8Entity.StandarCourseEntity.StandarCourseListEntity course = courses.get(position);
        holder.nameView.setText(course.getCourse_name());
        holder.infoView.setText(course.getCourse_info());
        ImageLoader.loadCenterCrop(context, course.getCourse_pic(), R.drawable.kk_bg_placeholder, holder.coverView);
        // Each bind sets a new click listener, which replaces the one from the entry the holder
        // showed before it was reused.
        holder.itemView.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // The listener is read at click time, so one set after binding still works; with
                // none set, a click does nothing.
                if (listener != null) {
                    listener.onStandarViewClick(course.getCourse_code(), course.getCourse_circle_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs against it.
        return courses == null ? 0 : courses.size();
    }

    static class CourseHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final TextView nameView;
        final TextView infoView;

        CourseHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_standar_course_pic);
            nameView = itemView.findViewById(R.id.tv_standar_course_name);
            infoView = itemView.findViewById(R.id.tv_standar_course_info);
        }
    }
}
