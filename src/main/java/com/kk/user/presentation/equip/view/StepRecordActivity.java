/*
 * Shows the step-count history, with a summary of average steps and total kcal above a one-column
 * list. initData loads the first page from WatchHistoryPresenter; pull refresh reloads it and load
 * more asks for the next page. Replies come back to getStepRecordSuccess or getStepRecordFaild.
 * The activity is its own refresh listener and step record callback. mIsLoadingMore remembers
 * which kind of request is in flight, so the reply is added to the list the right way.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.equip.callback.StepRecordListener;
import com.kk.user.presentation.equip.presenter.WatchHistoryPresenter;
import com.kk.user.presentation.equip.adapter.DatasAdapter;
import com.kk.user.presentation.equip.model.DatasEntity;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 计步记录
 */
public class StepRecordActivity extends BaseTitleActivity implements KKPullToRefreshView.OnRefreshListener, StepRecordListener {

    private KKPullToRefreshView mRecyclerView;
    private DatasAdapter mAdapter;
    private WatchHistoryPresenter mWatchHistoryPresenter;
    /**
     * True during a load more, and false for a pull refresh or the first load; passed to the
     * adapter when rows arrive.
     */
    private boolean mIsLoadingMore = false;
    private TextView mBlankView = null;

    private LinearLayout mDataLayout;
    private TextView mAverageStepTitleView;
    private TextView mAverageStepView;
    private TextView mAllKcalTitleView;
    private TextView mAllKcalView;

    @Override
    protected void findViews() {
        super.findViews();
        mRecyclerView = (KKPullToRefreshView)findViewById(R.id.setting_grale_exception_recyclerview);
        mBlankView = (TextView) findViewById(R.id.setting_grale_exception_blank_view);

        mDataLayout = (LinearLayout)findViewById(R.id.setting_grale_exception_ll);
        mAverageStepTitleView = (TextView)findViewById(R.id.setting_grale_exception_average_step_title_tv);
        mAverageStepView = (TextView)findViewById(R.id.setting_grale_exception_average_step_tv);
        mAllKcalTitleView = (TextView)findViewById(R.id.setting_grale_exception_all_kcal_title_tv);
        mAllKcalView = (TextView)findViewById(R.id.setting_grale_exception_all_kcal_tv);

        // A grid with span 1 lays the rows out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setOnRefreshListener(this);

        // The adapter starts empty; rows come only from getStepRecordSuccess.
        List<DatasEntity> datas = new ArrayList<>();
        mAdapter = new DatasAdapter(this, datas, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected PageLifecycle getPresenter() {
        // initData casts mPresenter to WatchHistoryPresenter, so this must keep returning that
        // type.
        return new WatchHistoryPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.app_device_step_record));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_record;
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        mIsLoadingMore = true;
        mWatchHistoryPresenter.getWatchHistory(false);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        mIsLoadingMore = false;
        mWatchHistoryPresenter.getWatchHistory(true);
    }

    @Override
    public void getStepRecordFaild(String errMsg) {
        // Only the pull indicator is stopped; the load-more state and the shown rows stay as they
        // were.
        mRecyclerView.onPullRefreshComplete();
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void getStepRecordSuccess(boolean byPullToRefresh, StepRecordEntity entity) {
        mRecyclerView.onPullRefreshComplete();
        // Each summary text is replaced only when the new value is non-null, so a missing field
        // keeps the earlier text.
        if (entity.getSummary() != null) {
            if (entity.getSummary().getAverage_step_title() != null) {
                mAverageStepTitleView.setText(entity.getSummary().getAverage_step_title());
            }
            if (entity.getSummary().getAverage_step() != null) {
                mAverageStepView.setText(entity.getSummary().getAverage_step());
            }
            if (entity.getSummary().getAll_kcal_title() != null) {
                mAllKcalTitleView.setText(entity.getSummary().getAll_kcal_title());
            }
            if (entity.getSummary().getAll_kcal() != null) {
                mAllKcalView.setText(entity.getSummary().getAll_kcal());
            }
        }

        // A pull refresh clears the old rows before the new page is checked, so an empty first
        // page leaves the list empty.
        if (byPullToRefresh) {
            mAdapter.clearAll();
        }
        List<DatasEntity> items = entity.getDatas();
        if(items == null || items.size() == 0){
            // An empty first page swaps the summary block for the blank view. An empty later page
            // keeps what is shown and only turns off load-more.
            if(byPullToRefresh){
                mDataLayout.setVisibility(View.GONE);
                mBlankView.setVisibility(View.VISIBLE);
            }
            mRecyclerView.onLoadComplete(false);
            return;
        }
        // Any non-empty page shows the data block again, undoing an earlier blank state.
        mDataLayout.setVisibility(View.VISIBLE);
        mBlankView.setVisibility(View.GONE);
        mAdapter.addData(entity.getDatas(),mIsLoadingMore);

        // Load-more stays on only for a full page of 10: for example, 10 rows keep it on and 6
        // turn it off.
        mRecyclerView.onLoadComplete(entity.getDatas().size() == 10);
    }

    @Override
    protected void initData() {
        super.initData();
        // mPresenter is the object built by getPresenter, so this cast holds.
        mWatchHistoryPresenter = (WatchHistoryPresenter) mPresenter;
        // Requests the first page at once, with mIsLoadingMore still false.
        mWatchHistoryPresenter.getWatchHistory(true);
    }
}
