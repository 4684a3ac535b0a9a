/*
 * Fragment listing every practice video in a pull-to-refresh list, with a placeholder image when
 * the list is empty. Loading goes through CourseListPresenter: initData and each pull request
 * courses with four empty filters, getCourse lets a caller pass sort, gender, target body and
 * apparatus, and results come back through onSuccess. Tapping a row opens VideoDetailActivity for
 * that course.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.course.presenter.CourseListPresenter;
import com.kk.user.presentation.course.adapter.PracticeCourseRecyclerAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AllVideosFragment extends BaseFragment implements PracticeCoursesCallback,
		PracticeCourseRecyclerAdapter.PositionClickListener{

	@BindView(R.id.recycle_all_vieo)
	KKPullToRefreshView mAllVieoRecycle;
	@BindView(R.id.all_video_defuat)
	ImageView allVideoDefuat;
	private PracticeCourseRecyclerAdapter adapter;
	private CourseListPresenter courseListPresenter;
	private List<PracticeCoursesEntity> videos;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_all_videos;
	}


	@Override
	protected void initViews() {
		super.initViews();
		videos = new ArrayList<PracticeCoursesEntity>();
		// The cast assumes the base-class presenter is the CourseListPresenter built in
		// createPresenter.
		courseListPresenter = (CourseListPresenter) presenter;

		// A grid with one column, so rows appear as a single vertical list.
		mAllVieoRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 1));
		mAllVieoRecycle.setPullRefreshListener(new KKPullToRefreshView.PullRefreshListener() {
			@Override
			public void onPullRefresh(KKPullToRefreshView pullToRefreshView) {
				if(courseListPresenter!= null){
					courseListPresenter.getCourse("", "", "", "");
				}

			}
		});
		// The adapter starts from the empty videos list; onSuccess later hands it each new result.
		adapter = new PracticeCourseRecyclerAdapter(getActivity(), videos, mAllVieoRecycle);
		adapter.setOnItemClickListener(this);
		mAllVieoRecycle.setAdapter(adapter);

	}

	@Override
	protected PageLifecycle createPresenter() {
		return new CourseListPresenter(this);
	}


	public void getCourse(String orders, String gender, String target_body, String apparatus){
		if(courseListPresenter != null){
			courseListPresenter.getCourse(orders,gender,target_body,apparatus);
		}


    }

	@Override
	protected void initData() {
		getCourse("", "", "", "");
	}

	@Override
	public void onSuccess(List<PracticeCoursesEntity> courses) {
		// videos is replaced by the result list, so position() indexes the same list the adapter
		// was just given.
		this.videos = courses;
		adapter.setData(courses, false);
		mAllVieoRecycle.onPullRefreshComplete();
		// courses must not be null; an empty list shows the placeholder and any other result hides
		// it.
		if (courses.isEmpty()){
			if(allVideoDefuat.getVisibility() == View.GONE){
				allVideoDefuat.setVisibility(View.VISIBLE);
			}
		}else {
			if(allVideoDefuat.getVisibility() == View.VISIBLE){
				allVideoDefuat.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void position(int position) {
		// Opens the detail screen with type 4 plus the tapped course's code and circle id;
		// position must be a valid index into videos.
		VideoDetailActivity.startVideoDetailActivity(getActivity(), 4,videos.get(position).getCourse_code(), videos.get(position).getCourse_circle_id());
	}
}
