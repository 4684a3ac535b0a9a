/*
 * Pages through the diet plan list. The first load and each pull-down ask the presenter for the
 * first page, and pull-up asks for the next one. Each response appends to or replaces the
 * adapter's plans and tells the pull view whether more pages may follow. The optional calorie
 * message from the response is shown above the list.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.diet.presenter.DietPlansPresenter;
import com.kk.user.presentation.diet.adapter.PlanAdapter;
import com.kk.user.presentation.diet.model.PlanBriefEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮食方案列表：下拉刷新从第一页重新加载，上拉加载下一页，点击方案进入方案详情。
 */
public class DietPlansActivity extends BaseTitleActivity implements DietPlansView, KKPullToRefreshView.OnRefreshListener {

    /**
     * 服务器每页返回的方案数；返回满一页时认为还有下一页
     */
    private static final int PAGE_SIZE = 10;

    private TextView mTvKcalMsg;
    private KKPullToRefreshView mPtrDietPlans;

    private DietPlansPresenter presenter;
    private PlanAdapter planAdapter;

    /**
     * Uses no new-task flag, so it is for callers that pass an Activity.
     */
    public static void startDietPlansActivity(Context context) {
        startDietPlansActivity(context, false);
    }

    /**
     * newTaskFlag is needed when context is not an Activity.
     */
    public static void startDietPlansActivity(Context context, boolean newTaskFlag) {
        Intent intent = new Intent(context, DietPlansActivity.class);
        if (newTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_plans;
    }

    @Override
    protected PageLifecycle getPresenter() {
        // findViews reads this presenter back from mPresenter and casts it.
        return new DietPlansPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.diet_plans_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast holds because getPresenter builds a DietPlansPresenter.
        presenter = (DietPlansPresenter) mPresenter;
        mTvKcalMsg = findViewById(R.id.tv_kcal_msg);
        mPtrDietPlans = findViewById(R.id.ptr_diet_plans);
        List<PlanBriefEntity> plans = new ArrayList<>();
        // The adapter starts empty and is filled only through addData in onGetDietPlansData.
        planAdapter = new PlanAdapter(this, plans, false, mPtrDietPlans);
        // MODE_BOTH turns on both pull-down refresh and pull-up load more, which arrive in
        // onPullRefresh and onLoadMoreRefresh.
        mPtrDietPlans.setMode(KKPullToRefreshView.MODE_BOTH);
        mPtrDietPlans.setOnRefreshListener(this);
        mPtrDietPlans.setAdapter(planAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Stays hidden until a response carries a non-empty message.
        mTvKcalMsg.setVisibility(View.GONE);
        // true asks for the first page; onLoadMoreRefresh passes false for the next one.
        presenter.onGetDietPlansData(true);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        presenter.onGetDietPlansData(true);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        presenter.onGetDietPlansData(false);
    }

    @Override
    public void onGetDietPlansData(ResponseDietPlansListEntity result) {
        // An empty message leaves the view as it was, so text shown earlier stays on screen.
        if (!TextUtils.isEmpty(result.getUser_kCal_msg())) {
            mTvKcalMsg.setVisibility(View.VISIBLE);
            mTvKcalMsg.setText(result.getUser_kCal_msg());
        }
        List<PlanBriefEntity> page = result.getMeal_scheme_list();
        // page may be null and is passed to the adapter unchanged.
        planAdapter.addData(!mPtrDietPlans.getCurrentFreshMode(), page);
        // With PAGE_SIZE 10, a page of 10 passes true and keeps load more open; 7 items or a null
        // page pass false.
        mPtrDietPlans.onLoadComplete(page != null && page.size() >= PAGE_SIZE);
    }

    @Override
    public void onGetDietPlansFailed() {
        // Passing true on failure keeps load more open, so the user can pull again to retry.
        mPtrDietPlans.onLoadComplete(true);
    }
}
