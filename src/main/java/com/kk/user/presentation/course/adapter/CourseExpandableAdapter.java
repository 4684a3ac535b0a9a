/*
 * Backs a two-level expandable list in which each group is a PrivateCourseEntity and each child is
 * one entry of that group's courses list, with status icons on every child row. Taps go to an
 * OnCourseItemClickListener: a child row tap as onItemClick and a group title tap as onItemTitle.
 * At most one child, marked through setReportCourse, can show an extra horizontal strip built from
 * a CourseAction list. reportGroup, reportChild and reportOpen are the shared state that
 * getChildView reads on every redraw to decide whether that strip is open. setOnItemClickListener
 * has to be called before any row is tapped, since the click handlers call the listener directly.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.replace.R;
import com.kk.user.presentation.course.online.model.PrivateCourseEntity;

import java.util.ArrayList;
import java.util.List;

//---private course---

public class CourseExpandableAdapter extends BaseExpandableListAdapter {
    private Context context = null;
    private List<PrivateCourseEntity> groups;
    /**
     * List shown in the open strip. Its object identity is also stored as the strip view's tag, so
     * a redraw can tell whether the strip already shows this list.
     */
    private ArrayList<CourseAction> reportCourses;
    private OnCourseItemClickListener listener;
    /**
     * Group and child position of the row that owns the strip. -1 matches no row, since positions
     * start at 0.
     */
    private int reportGroup = -1;
    private int reportChild = -1;
    /**
     * Whether the marked child's strip is shown. Only the two setReportCourse methods write it.
     */
    private boolean reportOpen = false;
    /**
     * A new horizontal manager is created each time a strip opens; this field keeps only the
     * latest one.
     */
    private LinearLayoutManager layoutManager;

    public CourseExpandableAdapter(Context context, List<PrivateCourseEntity> groups) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).courses.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not treat them
        // as lasting across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Row views are recycled: a convertView carries its holder in its tag. Every visible
        // property must therefore be set again below for the position now shown.
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_course_action_list_item, parent, false);
            holder = new ChildViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_action_name);
            holder.subList = (RecyclerView) convertView.findViewById(R.id.rv_course_list);
            holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_action_layout);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_action_arrow);
            holder.doneIcon = (ImageView) convertView.findViewById(R.id.iv_action_done);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_playing);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A new listener is attached on each bind so the captured positions match the row
        // currently shown in this view.
        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(groupPosition, childPosition);
            }
        });
        holder.titleView.setText(groups.get(groupPosition).courses.get(childPosition).name);

        // Status 1 shows both the done and play icons, 2 only the done icon, and 3 only the arrow.
        // Any other value leaves the three icons as the recycled view had them.
        switch (groups.get(groupPosition).courses.get(childPosition).status) {
            case 1://正在播放，暂停
                holder.arrowIcon.setVisibility(View.GONE);
                holder.doneIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                break;
            case 2: //完成
                holder.arrowIcon.setVisibility(View.GONE);
                holder.doneIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);
                break;
            case 3: //未开始，展开
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.doneIcon.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
                break;
        }

        // Open or closed is decided by reportOpen, which only setReportCourse changes, so redrawing
        // the chosen child keeps its strip as it is.
        if (reportGroup == groupPosition && reportChild == childPosition) {
            // The strip is rebuilt only when it is hidden or its tag holds a different list
            // object, as after setReportCourse loads a new list. A redraw of an already open strip
            // with the same list keeps its existing adapter.
            if (reportOpen && (holder.subList.getVisibility() == View.GONE || holder.subList.getTag() != reportCourses)) {
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.subList.setLayoutManager(layoutManager);
                CourseActionAdapter adapter = new CourseActionAdapter(reportCourses, context);
                holder.subList.setAdapter(adapter);
                holder.subList.setTag(reportCourses);
                holder.subList.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(R.drawable.icon_arrow_up);

            } else if (!reportOpen) {
                // Hides the strip and points the arrow down when the marked child is closed. The
                // open case with the same list already showing falls through unchanged.
                holder.subList.setVisibility(View.GONE);
                holder.arrowIcon.setImageResource(R.drawable.icon_arrow_down);

            }
        } else {
            // Every unmarked child hides its strip. This also clears a strip that a recycled view
            // may have carried over from the marked row.
            holder.subList.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.drawable.icon_arrow_down);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's courses list must be non-null; an empty list gives a group with no
        // children.
        return groups.get(groupPosition).courses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Same recycling as child rows: the holder comes from the tag and every property is reset
        // below.
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_course_title_item, parent, false);
            holder = new GroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_course_title);
            holder.leftBar = (LinearLayout) convertView.findViewById(R.id.ll_blue_bar);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ll_group_title);
            holder.indicator = (ImageView) convertView.findViewById(R.id.iv_title_arrow);
            holder.divider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Only the first group hides its left bar.
        if(groupPosition==0){
            holder.leftBar.setVisibility(View.GONE);
        }else {
            holder.leftBar.setVisibility(View.VISIBLE);
        }
        // A group with no courses shows no indicator, gets a fixed grey divider, and ignores title
        // taps.
        if (groups.get(groupPosition).courses.size() < 1) {
            holder.indicator.setVisibility(View.GONE);
            holder.divider.setBackgroundColor(0xff888888);
        } else {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.day_line));
            // The adapter only reads is_select, so the arrow changes only when that flag changes
            // and the list is redrawn.
            if (groups.get(groupPosition).is_select) {
                holder.indicator.setImageResource(R.drawable.icon_gray_arrow_up);
            } else {
                holder.indicator.setImageResource(R.drawable.icon_gray_arrow);
            }
        }
        holder.titleView.setText(groups.get(groupPosition).name);
        holder.groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groups.get(groupPosition).courses.size() < 1)
                    return;
                // Passes the total group count along with the tapped position.
                listener.onItemTitle(groupPosition, groups.size());
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so child taps reach the code only through the row's
        // own click listener.
        return false;
    }

    public void setOnItemClickListener(OnCourseItemClickListener listener) {
        this.listener = listener;
    }

    public void setReportCourse(ArrayList<CourseAction> reportCourses, int reportGroup, int reportChild) {
        this.reportCourses = reportCourses;
        // A newly loaded list always opens the strip; only the two-argument form closes it.
        reportOpen = false;
        setReportCourse(reportGroup, reportChild);
    }

    /**
     * Passing -1 matches no position, so every strip stays closed. Marking the child whose strip
     * is open again closes it.
     */
    public void setReportCourse(int reportGroup, int reportChild) {
        // Example: after setReportCourse(list, 2, 0) the strip of group 2 child 0 is open. A later
        // setReportCourse(2, 0) closes it, while setReportCourse(2, 1) instead moves the open
        // strip to child 1.
        boolean closing = reportOpen && reportGroup != -1
                && this.reportGroup == reportGroup && this.reportChild == reportChild;
        reportOpen = !closing;
        this.reportGroup = reportGroup;
        this.reportChild = reportChild;
        // This list is redrawn every time. Only on closing is the listener also asked to refresh
        // through its own notifyDataSetChanged.
        notifyDataSetChanged();
        if (closing) {
            listener.notifyDataSetChanged();
        }
    }

    /**
     * Here notifyDataSetChanged is the listener's own method; the adapter calls it only when a
     * strip closes.
     */
    public interface OnCourseItemClickListener {
        void onItemClick(int groupPosition, int childPosition);

        void notifyDataSetChanged();

        void onItemTitle(int groupPosition, int groupSize);
    }

    /**
     * Views of one child row, looked up once and kept in the row's tag.
     */
    static class ChildViewHolder {
        private TextView titleView;
        private RecyclerView subList;
        private RelativeLayout actionLayout;
        private ImageView arrowIcon;
        private ImageView doneIcon;
        private ImageView playIcon;
    }

    /**
     * Views of one group title row, kept in the row's tag the same way.
     */
    static class GroupViewHolder {
        private LinearLayout groupLayout;

        private TextView titleView;
        private LinearLayout leftBar;
        private ImageView indicator;
        private View divider;
    }

}
