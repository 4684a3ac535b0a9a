/*
 * Shows recommended course catalogs in a grid and opens the community screen for the tapped
 * catalog. initViews takes the presenter and sets the grid's click listener, initData requests the
 * data, and onSuccess stores recommend_courses and catalogs and fills the grid with the catalogs.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.course.presenter.RecomCoursesPresenter;
import com.kk.user.presentation.course.adapter.RecomCoursesAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

import java.util.List;

/**
 * Description:课程推荐
 */
public class PromotedVideosFragment extends BaseFragment implements RecomCoursesCallback, AdapterView.OnItemClickListener {

    @BindView(R.id.prom_recyclerview)
    GridView promRecyclerView;
    private RecomCoursesPresenter recomCoursesPresenter;
    private List<PracticeCoursesEntity> recommendedCourses;
    private List<RecomCoursesEntity.CatalogsBean> catalogs;

    @Override
    protected void initViews() {
        super.initViews();
        recomCoursesPresenter = (RecomCoursesPresenter) presenter;
        LinearLayout.inflate(getActivity(), R.layout.item_fragment_promoted, null);
        // Taps look up catalogs by position, matching the adapter that onSuccess builds from the
        // same list.
        promRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ExclusiveCommunityActivity.startExclusiveActivity(getActivity(),
                        catalogs.get(i).getName(), "" + catalogs.get(i).getId());
            }
        });

    }


    @Override
    protected PageLifecycle createPresenter() {
        return new RecomCoursesPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promoted;

    }

    @Override
    protected void initData() {
        recomCoursesPresenter.getCourseVideoList();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passes 4 with the course code and circle id of the recommended course at that position.
        VideoDetailActivity.startVideoDetailActivity(getActivity(), 4,
                recommendedCourses.get(i).getCourse_code(), recommendedCourses.get(i).getCourse_circle_id());
    }

    /**
     * 更新UI
     *
     * @param recomCoursesEntity 数据
     */
    @Override
    public void onSuccess(RecomCoursesEntity recomCoursesEntity) {
        recommendedCourses = recomCoursesEntity.getRecommend_courses();
        catalogs = recomCoursesEntity.getCatalogs();
        // Two images per row: e.g. a 1080 px wide screen gives 540 px each.
        int mImageWidth = DensityUtil.getScreenWidthpx(getActivity()) / 2;
        RecomCoursesAdapter itemAdapter = new RecomCoursesAdapter(getActivity(), catalogs, mImageWidth);
        promRecyclerView.setAdapter(itemAdapter);

    }
}
