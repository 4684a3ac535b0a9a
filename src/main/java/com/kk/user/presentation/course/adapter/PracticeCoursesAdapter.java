/*
 * Shows practice courses in a ListView, with cover, name, difficulty, duration, target body parts,
 * equipment and enrollment count for each course. The caller's list is held by reference, and
 * addData and removeData change it in place and then redraw. getView reuses rows through a holder
 * stored in the tag. Each optional text or image gets both its content and its visibility set, so
 * recycled rows never show stale values. A null list counts as empty, and addData and removeData
 * then do nothing.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.widget.RatingBar;

import java.util.List;

/**
 * 在线课程（练习课程）列表适配器
 */
public class PracticeCoursesAdapter extends BaseAdapter {
    private Context                    context;
    private List<PracticeCoursesEntity> courses;
    /**
     * Holds whichever holder getView used last; it is reassigned on every call, so it only means
     * something inside a single getView.
     */
    private PracticeCoursesViewHolder  holder;


    public PracticeCoursesAdapter(Context context, List<PracticeCoursesEntity> courses) {
        this.context = context;
        this.courses = courses;
    }

    /**
     * isClear true replaces the contents and false appends, so 8 rows plus 8 with isClear false
     * give 16. When the held list is null the new items are dropped, since no list is created
     * here.
     */
    public void addData(boolean isClear, List<PracticeCoursesEntity> courses) {
        if (this.courses == null) {
            return;
        }

        if (isClear) {
            this.courses.clear();
        }
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (courses == null) {
            return 0;
        } else {
            return courses.size();
        }
    }

    /**
     * Gives the same count as getCount: 0 for a null list, otherwise the list size.
     */
    public int getDataCount() {
        if (courses == null) {
            return 0;
        } else {
            return courses.size();
        }
    }

    @Override
    public PracticeCoursesEntity getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new PracticeCoursesViewHolder();
            convertView = View.inflate(context, R.layout.item_practice_courses, null);
            holder.coverImage = convertView.findViewById(2131296823);
            holder.nameText = convertView.findViewById(2131298326);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.durationText = convertView.findViewById(2131298501);
            holder.targetBodysText = convertView.findViewById(2131297971);
            holder.apparatusText = convertView.findViewById(2131298512);
            holder.enrollNumberText = convertView.findViewById(2131298369);
            convertView.setTag(holder);
        } else {
            holder = (PracticeCoursesViewHolder) convertView.getTag();
        }

        // An empty or null URL hides the cover with INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (!TextUtils.isEmpty(courses.get(position).getApp_pic_url_new())) {
            holder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadNormalImage(context, courses.get(position).getApp_pic_url_new(), -1, holder.coverImage);
        } else {
            holder.coverImage.setVisibility(View.INVISIBLE);
        }

        // The text fields below follow the same pattern: INVISIBLE when empty keeps the space, and
        // the set-and-show branch undoes an INVISIBLE left on a recycled row.
        if (!TextUtils.isEmpty(courses.get(position).getName())) {
            holder.nameText.setText(courses.get(position).getName());
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.INVISIBLE);
        }

        holder.ratingBar.setStar( courses.get(position).getDifficulty_number());

        if (!TextUtils.isEmpty(courses.get(position).getDuration())) {
            holder.durationText.setText(courses.get(position).getDuration());
            holder.durationText.setVisibility(View.VISIBLE);
        } else {
            holder.durationText.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(courses.get(position).getTarget_bodys())) {
            holder.targetBodysText.setText(courses.get(position).getTarget_bodys());
            holder.targetBodysText.setVisibility(View.VISIBLE);
        } else {
            holder.targetBodysText.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(courses.get(position).getApparatus())) {
            holder.apparatusText.setText(courses.get(position).getApparatus());
            holder.apparatusText.setVisibility(View.VISIBLE);
        } else {
            holder.apparatusText.setVisibility(View.INVISIBLE);
        }

        // String.valueOf avoids setText(int), which would treat the count as a resource id. Unlike
        // the other fields, a count of zero or below uses GONE and frees its space.
        holder.enrollNumberText.setText(String.valueOf(courses.get(position).getEnroll_number()));
        if (courses.get(position).getEnroll_number() <= 0) {
            holder.enrollNumberText.setVisibility(View.GONE);
        } else {
            holder.enrollNumberText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class PracticeCoursesViewHolder {
        public ImageView  coverImage;
        public TextView   nameText;
        public RatingBar  ratingBar;
        public TextView   durationText;
        public TextView   targetBodysText;
        public TextView   apparatusText;
        public TextView   enrollNumberText;
    }

    /**
     * Positions out of range, such as -1 or the list size, return with no change instead of
     * throwing; a valid removal moves every later row up by one.
     */
    public void removeData(int position) {
        if (courses == null) {
            return;
        }

        if (position < 0 || position >= courses.size()) {
            return;
        } else {
            courses.remove(position);
            notifyDataSetChanged();
        }
    }
}
