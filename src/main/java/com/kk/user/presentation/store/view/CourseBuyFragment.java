/*
 * A pull-to-refresh page listing purchasable courses under a banner. 300 ms after initData, the
 * page shows the spinner and asks CourseBuyPresenter for data. The presenter answers through the
 * CourseBuyListView callbacks: courseListBean rebuilds one CourseView per course inside
 * mCourseByView, titlePicsBean fills the banner, and courseDateError just stops the spinner. Each
 * card reports taps back through onBackground, which sends the user to CourseBuyDetailActivity or
 * MyAccountActivity depending on course_type.
 */
package com.kk.user.presentation.store.view;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.entity.JumpEntity;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.presenter.CourseBuyPresenter;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;
import com.kk.user.widget.carous.CarouselBanner;

import java.util.List;

public class CourseBuyFragment extends BaseFragment implements CourseBuyListView, SwipeRefreshLayout.OnRefreshListener, CourseView.OnBackgroundClickListener {
    @BindView(R.id.mBanner)
    CarouselBanner mBanner;
    @BindView(R.id.mCourseByView)
    LinearLayout mCourseByView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * This is a typed alias of the base presenter, assigned in initViews. Anything that runs
     * before then sees null.
     */
    private CourseBuyPresenter courseBuyPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_course_buy;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The cast holds because createPresenter returns a CourseBuyPresenter.
        this.courseBuyPresenter = (CourseBuyPresenter) presenter;
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.public_primary_color));
        // Both calls set the spinner colours; this resource-based call runs last, so its colours
        // are the ones shown.
        mSwipeRefresh.setColorSchemeResources(R.color.public_primary_color);
        mSwipeRefresh.setOnRefreshListener(this);
        mBanner.setBannerSize();
    }


    @Override
    protected PageLifecycle createPresenter() {
        return new CourseBuyPresenter(this);
    }

    @Override
    public void courseDateError() {
        // Only the spinner is stopped, so cards and banner from an earlier successful load stay on
        // screen.
        mSwipeRefresh.setRefreshing(false);

    }

    @Override
    public void courseListBean(List<ResponseCourseBuyListEntity.CourseListBean> courseList) {
        // The callback can arrive after the fragment has left its activity. Returning early avoids
        // building views with no context.
        if (!isAdded() || isDetached())
            return;

        // Views are cleared before the empty check, so a refresh replaces old cards rather than
        // appending, and an empty or null list leaves the container blank.
        mCourseByView.removeAllViews();
        if (courseList == null || courseList.size() == 0) {
            mSwipeRefresh.setRefreshing(false);
            return;
        }
        for (ResponseCourseBuyListEntity.CourseListBean courseListBean : courseList) {
            CourseView courseView = new CourseView(getContext(), courseListBean);
            courseView.setOnBackgroundClickListener(this);
            courseView.setTitle(courseListBean.getTitle());
            courseView.setNumbers(courseListBean.getEnroll_num());
            courseView.setPicture(courseListBean.getBack_pic());
            if (courseListBean.getSub_title() != null)
                courseView.setSubTitle(courseListBean.getSub_title());
            // This overload adds the card to mCourseByView with a 12 top margin, so cards appear
            // in list order.
            courseView.setLayoutParams(mCourseByView);
            // A card without a live URL skips only the video setup and has already been added. Its
            // video row keeps whatever visibility the layout gives it.
            if (courseListBean.getCourse_live_url() == null || courseListBean.getCourse_live_url().isEmpty())
                continue;
            courseView.setCourseItemBuyVideo(courseListBean.getCourse_live_url());
        }

        // The spinner is stopped on both exits, the empty-list return above and here after every
        // card is added.
        mSwipeRefresh.setRefreshing(false);

    }

    @Override
    protected void initData() {
        super.initData();
        // The Handler posts to the looper of the thread running initData. After 300 ms it turns
        // the spinner on and starts the same request that pull-to-refresh uses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
                courseBuyPresenter.getInforCourse();
            }
        }, 300);


    }

    @Override
    public void onBackground(int position, ResponseCourseBuyListEntity.CourseListBean courseListBean) {
        // Position 1 comes from a tap on the card body and 2 from the buy button, as CourseView
        // sends them. A body tap on a type-0 course does nothing, and any other type opens the
        // detail screen. For example, a type-2 card opens the detail screen from its body but
        // MyAccountActivity from its button.
        switch (position) {
            case 1:
                if (courseListBean.getCourse_type() == 0)
                    break;
                CourseBuyDetailActivity.startActivity(getActivity(), courseListBean.getTitle(), courseListBean.getSubject_show_id());
                break;
            case 2:
                startActivity(courseListBean);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        courseBuyPresenter.getInforCourse();
    }

    /**
     * The parameter is a CourseListBean, so this overloads rather than overrides
     * Fragment.startActivity(Intent). Only the buy button path (position 2) calls it.
     */
    public void startActivity(ResponseCourseBuyListEntity.CourseListBean courseListBean) {
        // Label order does not matter in a Java switch. A value of 2 matches its own case even
        // though it is written after default, so default covers every type except 0 and 2, for
        // example 1 opens CourseBuyDetailActivity.
        switch (courseListBean.getCourse_type()) {
            case 0:
                break;
            default:
                CourseBuyDetailActivity.startActivity(getActivity(), courseListBean.getTitle(), courseListBean.getSubject_show_id());
                break;
            case 2://悠币充值
                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                getActivity().startActivity(intent);

                break;
        }


    }

    @Override
    public void titlePicsBean(final List<JumpEntity> titlePics) {
        // The spinner is also stopped here, so a banner response on its own is enough to end the
        // refresh.
        mSwipeRefresh.setRefreshing(false);
        mBanner.setBannerBuyPic(titlePics, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list handed to the banner, captured as final for this
                // listener.
                JumpEntity titlePic = titlePics.get(position);
                JumpNavigator.getInstance().jump(getActivity(), titlePic);
            }
        });

    }
}
