/*
 * Lists one type of sport record in a pull-to-refresh list and shows a blank page when the list is
 * empty. The record type comes from the arguments. Pull refresh and load more both go to
 * PracticeRecordPresenter with that type. Pages come back through onGetDataCenterOk with a
 * ResponsePracticeRecordEntity, which feeds showPracticeRecords and the blank page. A first
 * refresh runs automatically once the page is visible and its activity is created. Adapter clicks
 * open course sharing or web report pages; a report by class id first asks DataCenterPresenter for
 * its URLs, which arrive in onCreateMyReport.
 */
package com.kk.user.presentation.equip.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.entity.ShareEntity;
import com.kk.user.entity.sports.SportListEntity;
import com.kk.user.me.presenter.DataCenterPresenter;
import com.kk.user.me.presenter.PracticeRecordPresenter;
import com.kk.user.adapter.sport.SportRecordAdapter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.view.CourseShareActivity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.view.PracticeDataCenterView;
import com.kk.user.presentation.me.view.ReportDataCenterView;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SportRecordFragment extends BaseFragment implements PracticeDataCenterView, SportRecordAdapter.SummaryClickListener, ReportDataCenterView {

    @BindView(R.id.refresh_view)
    KKPullToRefreshView mRecyclerView;

    @BindView(R.id.rl_blank_pager)
    RelativeLayout mRlBlankPager;

    private PracticeRecordPresenter mRecordPresenter;
    private DataCenterPresenter mReportPresenter;
    private SportRecordAdapter mAdapter;

    /**
     * Record type read from the arguments and sent with every page request.
     */
    private int mRecordType;
    private boolean hasActivityCreated;
    /**
     * Keeps the automatic first refresh to a single run per fragment instance.
     */
    private boolean hasAutoRefreshed;

    /**
     * Must run after the adapter is updated, since it reads the adapter's current item count.
     */
    private void updateBlankPager() {
        if (mAdapter.getDataCount() > 0) {
            mRlBlankPager.setVisibility(View.GONE);
        } else {
            mRlBlankPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both lifecycle hooks call this because the visibility hint and activity creation can arrive
     * in either order. The refresh starts only once both are true.
     */
    private void tryAutoRefresh() {
        if (getUserVisibleHint() && hasActivityCreated && !hasAutoRefreshed) {
            mRecyclerView.setManualPullRefresh();
            hasAutoRefreshed = true;
        }
    }

    public static Fragment newInstance(int recordType) {
        Bundle bundle = new Bundle();
        bundle.putInt("input", recordType);

        Fragment fragment = new SportRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // presenter is the object built by createPresenter, so the cast holds. The report
        // presenter is made here and owned by this fragment.
        mRecordPresenter = (PracticeRecordPresenter) presenter;
        mReportPresenter = new DataCenterPresenter(this);
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new PracticeRecordPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The report presenter is not the one from createPresenter, so it is destroyed here. The
        // null check covers a fragment destroyed before initViews ran.
        if (mReportPresenter != null) mReportPresenter.destroy();
    }

    @Override
    protected void initData() {
        super.initData();
        List<SportListEntity> datas = new ArrayList<>();
        Bundle bundle = getArguments();
        // Arguments must come from newInstance; without them the bundle is null and this line
        // throws.
        mRecordType = bundle.getInt("input");

        // The adapter starts empty and is given the list view; rows arrive only after a refresh.
        mAdapter = new SportRecordAdapter(getActivity(), datas, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Pull refresh asks again from the start and load more asks for further records, both with
        // the same record type.
        mRecyclerView.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView view) {
                loadPracticeRecords(false);
            }

            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                loadPracticeRecords(true);
            }
        });

        mAdapter.setOnSummaryClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hasActivityCreated = true;
        tryAutoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_sport_record;
    }

    @Override
    public void onGetPracticeRecordOk(boolean byPullToRefresh, int type, ResponsePracticeRecordEntity entity) {

    }

    @Override
    public void onCoursePracticeClick(String classUuid) {
        // A literal text of null counts as a missing id, the same as an empty one, and only a
        // toast is shown.
        if (TextUtils.isEmpty(classUuid) || classUuid.equals("null")) {
            ToastUtil.showToast(R.string.exception_no_data);
            return;
        }

        Intent intent = new Intent(getActivity(), CourseShareActivity.class);
        intent.putExtra("uuid", classUuid);
        startActivity(intent);
    }

    @Override
    public void onCreateReportOk(ResponseCreateReportEntity reportEntity) {

    }

    @Override
    public void onGetDataCenterOk(boolean byPullToRefresh, ResponseDataCenterEntity reportEntity) {

    }

    @Override
    public void onCreateMyReport(SportReportUrlResponseEntity reportEntity) {
        // Both page links pass through CommonUtils.getRequest before the web page opens with the
        // share title and text.
        KKWebViewActivity.startSportReport(getActivity(),
                CommonUtils.getRequest(reportEntity.app_h5), "sport_report",
                CommonUtils.getRequest(reportEntity.share_h5), reportEntity.share_title, reportEntity.share_text, false);
    }

    @Override
    public void onGetDataCenterFail(String msg) {
        ToastUtil.showToast(msg);
        // Turns off load-more so the list stops asking for pages after a failure.
        mRecyclerView.onLoadComplete(false);
    }

    @Override
    public void onGetDataCenterOk(boolean refresh, ResponsePracticeRecordEntity results) {
        // Ends the pull indicator for both refresh and load-more replies. A null result leaves the
        // rows as they were, but the blank page is still rechecked.
        mRecyclerView.onPullRefreshComplete();
        if (results != null) {
            showPracticeRecords(refresh, results);
        }

        updateBlankPager();
    }

    @Override
    public void onOnlineClassReport(String url, String shareTitle, String shareText, String shareUrl) {
        ShareEntity entity = new ShareEntity();
        entity.share_text = shareText;
        entity.share_title = shareTitle;
        entity.share_url = shareUrl;
        KKWebViewActivity.startWebViewActivity(getActivity(), url, "action_redirect", entity, false);
    }

    @Override
    public void onReportsClassId(long classId) {
        // The report URLs come back asynchronously in onCreateMyReport.
        mReportPresenter.getSportReportUrl(String.valueOf(classId));
    }

    @Override
    public void onRunRecordClick(String url, String distance) {
        // The same url is sent both as the page to open and as the share link.
        Intent intent = new Intent(getActivity(), KKWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("share_distance", distance);
        intent.putExtra("share_url", url);
        intent.putExtra("tag", "run_report");
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryAutoRefresh();
    }

    private void loadPracticeRecords(boolean byPullToRefresh) {
        mRecordPresenter.getPracticeRecordPartions(byPullToRefresh, mRecordType);
    }

    private void showPracticeRecords(boolean byPullToRefresh, ResponsePracticeRecordEntity results) {
        List<SportListEntity> items = results.getSportList();
        // An empty or missing page turns off load-more; on a pull-to-refresh it also empties the
        // adapter's current items.
        if (items == null || results.getSportList().size() <= 0) {
            if (byPullToRefresh) {
                mAdapter.addData(true, new ArrayList<SportListEntity>(), results.getRun_report_url());
            }
            mRecyclerView.onLoadComplete(false);
            return;
        }

        // The refresh flag and the run report URL go to addData with every page. Load-more stays
        // on only for a full page of 20: for example, 20 items leave it on and 13 turn it off.
        mAdapter.addData(byPullToRefresh, results.getSportList(), results.getRun_report_url());

        //是否可以显示“加载更多”
        mRecyclerView.onLoadComplete(results.getSportList().size() == 20);
    }
}
