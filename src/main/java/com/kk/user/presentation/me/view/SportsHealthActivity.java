/*
 * Lists the user's sports-health reports in a pull-to-refresh list and opens a tapped report in an
 * in-app web page. A buy button leads to NewMyCourseActivity. SportsHealthPresenter fetches pages
 * of 10 and answers through showDataList or onGetDataError, and the adapter keeps the gathered
 * reports that decide the empty view. Events of type 8, 37 or 55 close the page.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.discovery.presenter.SportsHealthPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.adapter.MySportsHealthAdpter;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 我的运动健康
 */
public class SportsHealthActivity extends BaseTitleActivity implements KKPullToRefreshView.OnRefreshListener, SportsHealthPresenter.SportsHealthCallback, MySportsHealthAdpter.OnItemClickListener {


    @BindView(R.id.recycler)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.recycler_no_date)
    RelativeLayout recycler_no_date;
    @BindView(R.id.tv_buy_right_now)
    TextView mTvBuyRightNow;

    MySportsHealthAdpter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sports_health;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new SportsHealthPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.my_sports_health));
    }

    @Override
    protected void initData() {
        recyclerView.setManualPullRefresh();
        super.initData();
    }

    @Override
    protected void findViews() {
        LinearLayoutManager manager = new LinearLayoutManager(SportsHealthActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(SportsHealthActivity.this, 2), 0, DensityUtil.dpTopx(SportsHealthActivity.this, 2)));
        recyclerView.setOnRefreshListener(this);
        // 适配器
        SportsHealthResponsetEntity mSportsHealth = new SportsHealthResponsetEntity();
        mSportsHealth.setReports(new ArrayList<>());
        adapter = new MySportsHealthAdpter(this, mSportsHealth, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        //立即购买
        mTvBuyRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SportsHealthActivity.this, NewMyCourseActivity.class));
            }
        });
        super.findViews();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMsg) {
        super.onEventMain(eventMsg);
        switch (eventMsg.type) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Refresh asks for 10 reports with the true flag so the adapter replaces its data. The two
     * request paths differ only in that flag and in 460 versus 461.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        ((SportsHealthPresenter) mPresenter).getOrderData(true, 460, 10);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // While the presenter's lastReportId is 0, load-more sends no request and onLoadComplete
        // is not called from here.
        if (((SportsHealthPresenter) mPresenter).lastReportId != 0) {
            ((SportsHealthPresenter) mPresenter).getOrderData(false, 461, 10);
        }
    }

    @Override
    public void onGetDataError(String errorMsg) {
        // Ends loading with true, the value a full page of 10 gives in showDataList.
        ToastUtil.showToast(errorMsg);
        recyclerView.onLoadComplete(true);
    }

    @Override
    public void showDataList(boolean isRefresh, SportsHealthResponsetEntity body) {
        adapter.addData(isRefresh, body);
        // 10 reports give true and 4 give false, so the flag reports whether the latest page was
        // full.
        recyclerView.onLoadComplete(body != null && body.getReports().size() == 10);
        // Only the gathered total decides the empty view, so an empty later page leaves earlier
        // reports showing.
        if (adapter.sportsHealthData.getReports().size() == 0) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        recycler_no_date.setVisibility(View.VISIBLE);
        // Also ends any pending loading state on the list that was just hidden.
        recyclerView.onLoadComplete(true);
    }

    @Override
    public void onItemClick(String sportsReportUrl) {
        // The report URL passes through CommonUtils.getRequest and is opened with method
        // "physical_report" and empty params. Sharing is off, and needParams and needCompleteUrl
        // are both on.
        String mFundiscoverData = CommonUtils.getRequest(sportsReportUrl);
        String method = "physical_report";
        String params = "";
        boolean needParams = true;
        boolean isSharble = false;
        boolean needCompleteUrl = true;
        KKWebViewActivity.startWebViewActivity(this, mFundiscoverData, method, params, needParams, isSharble, needCompleteUrl);

    }
}
