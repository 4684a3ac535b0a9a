/*
 * Shows a course program as an expandable list of groups of courses, keeping one group open at a
 * time. initData reads the courses argument, expands the group flagged is_expan and attaches
 * CourseExpandableAdapter. A click on a course opens its detail screen, or, for status 3, asks
 * CourseVideoCachePresenter for its action list. The presenter answers through onSuccess, which
 * copies the type-1 actions of the first program into the adapter at the remembered position, or
 * onFaild, which clears that position. Within this fragment is_select is cleared on the group
 * being expanded and set on groups being collapsed.
 */
package com.kk.user.presentation.course.online.view;

import android.os.Bundle;

import butterknife.BindView;

import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseUnit;
import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.course.presenter.CourseVideoCachePresenter;
import com.kk.user.presentation.course.adapter.CourseExpandableAdapter;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.PrivateCourseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.MExpandable;

import java.util.ArrayList;
import java.util.List;

public class ProgramFragment extends BaseFragment implements CourseExpandableAdapter.OnCourseItemClickListener, CourseItemCallback {

    @BindView(R.id.m_programs_listview)
    MExpandable mProgamListview;
    private List<PrivateCourseEntity> courses;
    private CourseVideoCachePresenter courseVideoCachePresenter;

    /**
     * Position of the status-3 course whose actions were last requested; -1 when none or after a
     * failure.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    /**
     * Index of the last group flagged is_expan; stays 0 when none is flagged, so the first group
     * opens.
     */
    private int expandedGroup;
    private String courseCircleId;
    private String courseUuid;


    /**
     * Opens the detail screen, passing 2, only when both ids from the last clicked course are set;
     * otherwise shows an error toast.
     */
    private void openCourseDetail() {
        if (courseUuid != null && courseCircleId != null) {
            VideoDetailActivity.startVideoDetailActivity(getActivity(), 2, courseUuid, courseCircleId);
        } else {
            ToastUtil.showToast(getString(R.string.error_videos));
        }
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new CourseVideoCachePresenter(this);
    }


    CourseExpandableAdapter programAdapter;

    @Override
    protected void initData() {
        courseVideoCachePresenter = (CourseVideoCachePresenter) presenter;
        mProgamListview.setGroupIndicator(null);
        Bundle bundle = getArguments();
        // Arguments must be present; without courses the list gets no adapter.
        courses = bundle.getParcelableArrayList("courses");
        if (courses == null) {
            return;
        }
        // If several groups are flagged, the last one wins.
        for (int i = 0; i < this.courses.size(); i++) {
            if (courses.get(i).is_expan) {
                this.courses.get(i).is_select = false;
                expandedGroup = i;
            }
        }

        if (!this.courses.isEmpty()) {
            this.courses.get(expandedGroup).is_select = false;
        }
        this.programAdapter = new CourseExpandableAdapter(getActivity(), this.courses);
        programAdapter.setOnItemClickListener(this);
        mProgamListview.setAdapter(programAdapter);
        mProgamListview.expandGroup(expandedGroup);
    }

    /**
     * Closes the dialog and clears the selection so the next click on the same course loads again.
     */
    @Override
    public void onFaild() {
        LoadingDialogUtils.closeLoadingDialog();
        this.selectedGroup = -1;
        this.selectedChild = -1;
    }

    @Override
    public void onItemClick(int groupPosition, int childPosition) {
        if (courses == null) {
            return;
        }
        if (courses.get(groupPosition).courses.get(childPosition).status == 3) {
            // A second click on the loaded course only asks the adapter to show it again, with no
            // network call.
            if (this.selectedGroup == groupPosition && this.selectedChild == childPosition) {
                this.programAdapter.setReportCourse(this.selectedGroup, this.selectedChild);
            } else {
                LoadingDialogUtils.showLoadingDialog(getActivity(), getString(R.string.loading_network));
                this.courseVideoCachePresenter.onCourseVideoList(this.courses.get(groupPosition).courses.get(childPosition).course_uuid);
                // The selection is stored before the reply; onSuccess uses it to place the actions
                // and onFaild resets it.
                this.selectedGroup = groupPosition;
                this.selectedChild = childPosition;
            }
        } else {
            courseCircleId = courses.get(groupPosition).courses.get(childPosition).course_circle_id;
            courseUuid = courses.get(groupPosition).courses.get(childPosition).course_uuid;
            openCourseDetail();
        }
    }

    @Override
    public void onItemTitle(int position, int all) {
        if (this.courses.get(position).is_select) {
            for (int i = 0; i < all; i++) {
                mProgamListview.collapseGroup(i);
                courses.get(i).is_select = true;
            }
            courses.get(position).is_select = false;
            mProgamListview.expandGroup(position);
        } else {
            this.courses.get(position).is_select = true;
            mProgamListview.collapseGroup(position);
        }
        this.programAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(CourseItem1 result) {
        LoadingDialogUtils.closeLoadingDialog();
        ArrayList<CourseAction> actions = new ArrayList<>();
        // Only the first program is read; cycle_description is stored in create_time of each copy.
        List<CourseUnit> units = result.courseJSONv3.programs.get(0).units;
        for (int i = 0; i < units.size(); i++) {

            List<CourseAction> tempactions = units.get(i).actions2;
            for (int j = 0; j < tempactions.size(); j++) {
                if (tempactions.get(j).type == 1) {
                    CourseAction courseAction = new CourseAction();
                    {
                        {
                            {
                                courseAction.name = tempactions.get(j).name;
                                courseAction.create_time = tempactions.get(j).cycle_description;
                                courseAction.description = tempactions.get(j).description;
                                courseAction.thumbnail_pic = tempactions.get(j).thumbnail_pic;
                                courseAction.video_url = tempactions.get(j).video_url;
                                actions.add(courseAction);
                            }
                        }
                    }
                }
            }
            // Runs inside the unit loop with the growing list, so each call sees all actions
            // gathered so far; no units means no call.
            this.programAdapter.setReportCourse(actions, selectedGroup, selectedChild);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_program;
    }

    /**
     * Does nothing; refreshes go through programAdapter.notifyDataSetChanged in onItemTitle.
     */
    @Override
    public void notifyDataSetChanged() {
    }
}
