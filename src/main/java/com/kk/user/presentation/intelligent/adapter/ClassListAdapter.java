/*
 * Binds a list of class entries from an intelligent course list result to rows that show a time
 * range, name, description, an action button and two images, and reports taps through
 * ClassActionListener. The owner supplies the list through the constructor or through
 * setClassVoMaps, which replaces the list and redraws every row. A listener must be registered
 * with setOnContentListener before rows are bound, because binding stops early without one. Each
 * row's status value picks the button background and decides which listener method a button tap
 * calls, while a tap anywhere on the row container always asks for course details.
 */
package com.kk.user.presentation.intelligent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassViewHolder> {

    /**
     * Held by reference and must not be null, because getItemCount calls size on it; null entries
     * are allowed, and binding skips those rows.
     */
    private List<IntelligentCourseListResult.ClassVoMap> classVoMaps;
    /**
     * Every click handler below calls this without a null check and relies on the early return in
     * onBindViewHolder having already excluded null.
     */
    public ClassActionListener clickListener;

    public ClassListAdapter(List<IntelligentCourseListResult.ClassVoMap> result){
        this.classVoMaps = result;
    }

    @Override
    public int getItemCount() {
        return classVoMaps.size();
    }

    public void setClassVoMaps(List<IntelligentCourseListResult.ClassVoMap> classVoMaps) {
        this.classVoMaps = classVoMaps;
        // The whole list is swapped, so every row is refreshed rather than single items.
        notifyDataSetChanged();
    }

    public void setOnContentListener(ClassActionListener referralListener) {
        clickListener = referralListener;
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        // Without a listener this method sets no text, images or click handlers, so the row keeps
        // whatever it showed before.
        if (clickListener == null) {
            return;
        }
        if (classVoMaps.get(position) == null) {
            return;
        }

        // The time range is the start and end strings joined by a hyphen, so 09:00 and 10:00 give
        // 09:00-10:00.
        holder.timeText.setText(classVoMaps.get(position).getStart_time_str() + "-" + classVoMaps.get(position).getEnd_time_str());
        holder.titleText.setText(classVoMaps.get(position).getName());
        holder.descriptionText.setText(classVoMaps.get(position).getClasses_description());
        holder.buttonText.setText(classVoMaps.get(position).getButton_title());

        ImageLoader.loadNormalImage(holder.picImage.getContext(), classVoMaps.get(position).getPic(), -1, holder.picImage);
        ImageLoader.loadNormalImage(holder.picImage.getContext(), classVoMaps.get(position).getCourse_bg_pic(), -1, holder.bgImage);


        // Only the button background depends on status here, and statuses 1 and 3 share the same
        // gray bar; any other value sets no background in this method.
        switch (classVoMaps.get(position).getStatus()) {
            case 0:
                // 底部立即报名 （0，粉色可点击）
                holder.buttonText.setBackgroundResource(R.drawable.bg_pinkbar);
                break;
            case 1:
                // 底部立即报名 （1，灰色不可点）
                holder.buttonText.setBackgroundResource(R.drawable.bg_graybar);
                break;
            case 2:
                // 底部课程详情 （2，比较深的颜色，可点击）
                holder.buttonText.setBackgroundResource(R.drawable.bg_darkgraybar);
                break;
            case 3:
                // 底部课程详情 （3，灰色不可点击）
                holder.buttonText.setBackgroundResource(R.drawable.bg_graybar);
                break;
            default:
                break;
        }

        // 底部课程详情（2，比较深的颜色可点击，进入课程详情页面）
        // 底部立即报名（0，粉色可点击）
        holder.buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again from the list at tap time, at the index captured when the
                // row was bound. Status 0 calls courseRelation only when the user subject list has
                // at least one entry, status 2 calls courseDetail, and every other status does
                // nothing.
                switch (classVoMaps.get(position).getStatus()) {
                    case 0:
                        // 立即报名
                        if (classVoMaps.get(position).getUser_subject_list() != null && classVoMaps.get(position).getUser_subject_list().size() > 0) {
                            clickListener.courseRelation(classVoMaps.get(position).getUser_subject_list(), classVoMaps.get(position).getClass_id(), classVoMaps.get(position).getName());
                        }
                        break;
                    case 2:
                        // 课程详情
                        clickListener.courseDetail(classVoMaps.get(position).getSubject_show_id());
                        break;
                    default:
                        break;
                }
            }
        });


        // The container opens course details for every status, including statuses whose button
        // does nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 进入课程详情
                clickListener.courseDetail(classVoMaps.get(position).getSubject_show_id());
            }
        });

    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout params.
        return new ClassViewHolder(layoutInflater.inflate(R.layout.item_class, parent, false));
    }


    /**
     * ViewHolder
     */
    class ClassViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        private TextView titleText;
        private TextView descriptionText;
        private TextView buttonText;
        private ImageView picImage;
        private ImageView bgImage;
        private RelativeLayout container;

        /**
         * Each child view is looked up once per inflated row, so later binds reuse these
         * references.
         */
        public ClassViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.class_time);
            titleText = (TextView) itemView.findViewById(R.id.class_name);
            descriptionText = (TextView) itemView.findViewById(R.id.class_description);
            buttonText = (TextView) itemView.findViewById(R.id.enroll_button);
            picImage = (ImageView) itemView.findViewById(R.id.class_pic);
            bgImage = (ImageView) itemView.findViewById(R.id.class_bg);
            container = (RelativeLayout) itemView.findViewById(R.id.container_layout);
        }
    }

    /**
     * Implemented by the hosting screen. courseRelation receives the row's user subject list,
     * class id and name for enrolment, and courseDetail receives the subject show id.
     */
    public interface ClassActionListener {

        // 立即报名时
        void courseRelation(List<IntelligentCourseListResult.UserSubjectListBean> subjectListBeans, long class_id, String name);

        // 课程详情
        void courseDetail(int id);

        // 直接跳转购买界面
        void courseBuy(int id);
    }
}
