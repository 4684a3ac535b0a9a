/*
 * Shows a single-column list of homework courses. startHomeworkActivity passes the list as a
 * serializable intent extra. findViews builds the adapter over an empty list, and initData then
 * swaps in the list from the intent, so findViews must run first. Tapping an item opens the course
 * detail screen.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.entity.appindexv7.Courses;
import com.kk.user.presentation.course.adapter.CourseListAdapter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业页面
 */
public class HomeworkActivity extends BaseTitleActivity implements CourseListAdapter.CourseItemClickListener {

    @BindView(R.id.rfv_home_work)
    KKPullToRefreshView mRfvHomeWork;

    private CourseListAdapter adapter;
    private List<Courses> homeworkList;

    public static void startHomeworkActivity(Context context, List<Courses> courses) {
        Intent intent = new Intent(context, HomeworkActivity.class);
        // The cast needs the runtime list and its Courses items to be serializable to survive the
        // intent.
        intent.putExtra("home_work_datas", (Serializable) courses);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        homeworkList = new ArrayList<>();
        mRfvHomeWork.setLayoutManager(new GridLayoutManager(this, 1));
        // The list comes only from the intent, so the refresh view is disabled and nothing reloads
        // it.
        mRfvHomeWork.setEnabled(false);
        adapter = new CourseListAdapter(this, homeworkList, mRfvHomeWork);
        adapter.setOnItemClickListener(this);
        mRfvHomeWork.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_home_work_name));
    }

    @Override
    protected void initData() {
        super.initData();
        // Replaces the empty placeholder list. Clicks in position read from this same list, so
        // indexes match the adapter.
        homeworkList = (List<Courses>) getIntent().getSerializableExtra("home_work_datas");
        adapter.setData(homeworkList, false);
        // Clears any refresh indicator once the data is in place.
        mRfvHomeWork.onPullRefreshComplete();
        if (homeworkList.isEmpty()) {
            Log.e(TAG, "initData: 空");
        } else {
            Log.e(TAG, "initData: 不空");
        }
    }

    @Override
    public void position(int position) {
        // Opens the detail screen with mode 4, the course code and the circle id of the tapped
        // course.
        VideoDetailActivity.startVideoDetailActivity(this, 4, homeworkList.get(position).getCourseCode(), homeworkList.get(position).getCourse_circle_id());
    }
}
