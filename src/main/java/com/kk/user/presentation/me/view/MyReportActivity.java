/*
 * Shows the user's sport reports in a pull-to-refresh list driven by ReportPresenter2, opens a
 * report's web page on tap, and shows a server-defined empty page when there are none. findViews
 * wires the adapter and the know-course button, and each onResume starts a fresh pull refresh.
 * Pages of ten are requested with tag 470 for the first page and 471 for later ones. Results come
 * back through showDataList and errors through onGetDataError. An empty adapter triggers
 * showBlankPager, which hands resource 261 to ReportResourceCallback and BlankPagerRunnable to
 * fill the blank views bound here.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.ReportPresenter2;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseCommentActivity;
import com.kk.user.presentation.me.adapter.MyReportAdapter;
import com.kk.user.presentation.me.model.MyReportItemEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyReportActivity extends BaseTitleActivity implements SportReportView, MyReportAdapter.ReportItemClickListener, KKPullToRefreshView.OnRefreshListener {

    private MyReportAdapter adapter;

    /**
     * These view fields are package-private so MyReportActivity_ViewBinding can assign them and
     * BlankPagerRunnable can reach them through ReportResourceCallback.
     */
    @BindView(R.id.recyclerView)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.ivBlank)
    ImageView ivBlank;
    @BindView(R.id.tvBlank)
    TextView tvBlank;
    @BindView(R.id.llBlank)
    LinearLayout llBlank;
    @BindView(R.id.tvKnowCourse)
    TextView mTvKnowCourse;

    /**
     * 启动页面
     */
    public static void startMyReportActivity(Context context) {
        context.startActivity(new Intent(context, MyReportActivity.class));
    }


    @Override
    protected void findViews() {
        super.findViews();
        adapter = new MyReportAdapter(this, new ArrayList<MyReportItemEntity>(), recyclerView);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(this, 2.0F), 0, DensityUtil.dpTopx(this, 2.0F)));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);

        // The know-course button broadcasts event 57 and closes this screen; BlankPagerRunnable
        // makes it visible together with the blank page.
        mTvKnowCourse.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(57));
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_report_fragment;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ReportPresenter2(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_report_my));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume reloads the first page each time the screen comes back to the
        // foreground, not only when it first opens.
        recyclerView.setManualPullRefresh();
    }


    @Override
    public void onCommentClick(MyReportItemEntity entity) {
        Log.e("onCommentClick", "MyReportItemEntity");
        if (entity.uuid != null) {
            CourseCommentActivity.startRecommendCourseActivity(this, entity.classes_id + "");
        } else {
            ToastUtil.showToast(getString(R.string.error));
        }

    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // Only event 20 whose data is true reloads the list from the first page; the cast expects
        // a Boolean in data for that code.
        if (msg.code == 20 && (boolean) msg.data) {
            onPullRefresh(recyclerView);
        }
    }

    @Override
    public void onGetDataError(String message) {
        recyclerView.onLoadComplete(true);
        ToastUtil.showToast(message);
    }

    @Override
    public void onGetSportReportUrlV2(SportReportUrlResponseEntityV2 entity) {
        Log.e("onGetSportReportUrl", "onclik");
        // The web page opens only when app_h5 is present, with both it and share_h5 passed through
        // CommonUtils.getRequest; a null entity or empty URL shows the report-URL error toast.
        if (entity != null && !TextUtils.isEmpty(entity.app_h5)) {
            KKWebViewActivity.startSportReport(this, CommonUtils.getRequest(entity.app_h5), "sport_report", CommonUtils.getRequest(entity.share_h5), entity.share_title, entity.share_text, false);
        } else {
            ToastUtil.showToast(getString(R.string.error_get_sport_report_url));
        }

    }

    @Override
    public void onItemClick(MyReportItemEntity entity) {
        if (entity.classes_id != 0) {//跳转体测报告
            // Shows a loading dialog while the presenter fetches the report URL, whose result
            // arrives in onGetSportReportUrlV2.
            LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
            ((ReportPresenter2) mPresenter).getSportReportUrlV2(String.valueOf(entity.uuid));
        } else {
            ToastUtil.showToast(getString(R.string.error));
        }

    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView recyclerView) {
        // With no lastReportId to continue from, a load-more falls back to reloading the first
        // page instead of asking for the next one.
        if (((ReportPresenter2) mPresenter).lastReportId != 0) {
            ((ReportPresenter2) mPresenter).getReportData(false, 471, 10, 0);
        } else {
            onPullRefresh(this.recyclerView);
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView recyclerView) {
        // Sends nothing if the presenter has not been created yet; otherwise asks for the first
        // page of ten with tag 470.
        if (mPresenter != null) {
            ((ReportPresenter2) mPresenter).getReportData(true, 470, 10, 0);
        }
    }

    public void showBlankPager() {
        AppResourceManager.getInstance().setIKKAppResourseCallback(new ReportResourceCallback(this));
        AppResourceManager.getInstance().getAppResource(261);
    }

    @Override
    public void showDataList(final boolean isFirstPage, final List<MyReportItemEntity> items) {
        adapter.addData(isFirstPage, items);
        // Ten items is a full page and keeps load-more on; a shorter or null page ends it.
        recyclerView.onLoadComplete(items != null && items.size() == 10);
        if (adapter.items.size() == 0) {
            showBlankPager();

        }
    }

    public static void startMyReportActivity(Context context, boolean newTask) {
        context.startActivity(new Intent(context, MyReportActivity.class));
    }
}
