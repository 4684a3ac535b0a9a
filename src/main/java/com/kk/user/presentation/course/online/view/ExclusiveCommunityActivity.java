/*
 * Lists the courses of one exclusive group, titled by the "title" extra and identified by the "id"
 * extra; startExclusiveActivity is the entry point that supplies both. The pull-refresh listener
 * asks CourseListPresenter for that group's courses. They come back through onSuccess, which
 * replaces the adapter data and ends the refresh indicator. Tapping an item plays its promo video
 * when it has a video URL, and otherwise opens the course detail screen.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.api.UrlBuilder;
import com.kk.user.course.presenter.CourseListPresenter;
import com.kk.user.presentation.course.adapter.PracticeCourseRecyclerAdapter;
import com.kk.user.presentation.course.online.model.PracticeCoursesEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveCommunityActivity extends BaseTitleActivity implements PracticeCourseRecyclerAdapter.PositionClickListener, PracticeCoursesCallback {

    @BindView(R.id.mAllVieoRecycle)
    KKPullToRefreshView mAllVieoRecycle;

    private CourseListPresenter communityPresenter;

    /**
     * Replaced wholesale in onSuccess. position reads from this field, so tap indexes match what
     * the adapter was last given.
     */
    private List<PracticeCoursesEntity> courses = new ArrayList<>();
    private PracticeCourseRecyclerAdapter adapter;

    public static void startExclusiveActivity(Activity activity, String title, String id) {
        Intent intent = new Intent(activity, ExclusiveCommunityActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getIntent().getExtras().getString("title"));
    }

    @Override
    protected void findViews() {
        super.findViews();
        // mPresenter is a base-class field. The cast expects the CourseListPresenter that
        // getPresenter builds with this activity as its callback.
        communityPresenter = (CourseListPresenter) mPresenter;
        mAllVieoRecycle.setPullRefreshListener(new KKPullToRefreshView.PullRefreshListener() {
            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                // Each refresh fetches the course list again for the same "id" extra.
                communityPresenter.getExclusiveCourse(getIntent().getExtras().getString("id"));
            }
        });
        adapter = new PracticeCourseRecyclerAdapter(this, courses, mAllVieoRecycle);
        adapter.setOnItemClickListener(this);
        mAllVieoRecycle.setAdapter(adapter);
        mAllVieoRecycle.setManualPullRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_video_fragment;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    public void onSuccess(List<PracticeCoursesEntity> courses) {
        this.courses = courses;
        adapter.setData(this.courses, false);
        // Ends the refresh indicator started by the pull, after the new list has been handed to
        // the adapter.
        mAllVieoRecycle.onPullRefreshComplete();
    }

    @Override
    public void position(int position) {
        PracticeCoursesEntity item = courses.get(position);
        if (!TextUtils.isEmpty(item.getVideo_url())) {
            Intent intent = new Intent(this, PromoPlayerActivity.class);
            String str = item.getVideo_url();
            // URLs that already start with "http" are used as is. Others are passed through
            // UrlBuilder.getReqeust.
            intent.putExtra("path", str.startsWith("http") ? str : UrlBuilder.getReqeust(item.getVideo_url()));
            // Share data is attached only when the item has a share object whose URL and title are
            // both non-empty.
            if (item.getShare() != null && !TextUtils.isEmpty(item.getShare().share_url)&& !TextUtils.isEmpty(item.getShare().share_title)) {
                intent.putExtra("mvFlag", true);
                intent.putExtra("share", item.getShare());
            } else {
                intent.putExtra("mVFlag", false);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.next_in, R.anim.next_out);
        } else {
            // Items without a video open the detail screen with mode 4, the course code and the
            // circle id.
            VideoDetailActivity.startVideoDetailActivity(this, 4, courses.get(position).getCourse_code(), courses.get(position).getCourse_circle_id());
            overridePendingTransition(R.anim.next_in, R.anim.next_out);
        }
    }
}
