/*
 * Screen that lists order detail entries in a ListView with pull-to-refresh. initData asks
 * WeightOrderPresenter for the list. The presenter answers through getOrderList or getDataFail,
 * and both of these end by stopping the refresh spinner. orderListPending is shared between
 * onWindowFocusChanged and stopRefreshing, so the spinner shows while the first load is in flight.
 * A scroll listener enables swipe refresh only at the top of the list. A swipe calls onRefresh,
 * which requests the same list again.
 */
package com.kk.user.presentation.activity.lossweight.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kk.replace.R;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.loseweight.adapter.LoseWeightOrderAdapter;
import com.kk.user.lossweight.presenter.WeightOrderPresenter;
import com.kk.user.loseweight.response.OrderListResponse;
import com.kk.user.widget.CustomSwipeRefreshLayout;
import com.kk.user.widget.KKAppBar;

public class MyIncomeDetailActivity extends BaseTitleActivity implements OrderListView, SwipeRefreshLayout.OnRefreshListener {
    private ListView listView;
    private LoseWeightOrderAdapter adapter;
    private WeightOrderPresenter presenter;
    private CustomSwipeRefreshLayout refreshLayout;
    private View footerView;
    private View emptyView;
    /**
     * Starts true and is cleared for good by the first list or error response.
     */
    private boolean orderListPending = true;

    private KKAppBar.TitleViewConfig buildTitleViewConfig() {
        TextView backView = new TextView(this);
        Drawable backDrawable = getResources().getDrawable(2131231316);
        backView.setCompoundDrawablesWithIntrinsicBounds(backDrawable, null, null, null);
        backView.setText(" 返回");
        backView.setTextColor(getResources().getColor(2131099822));
        backView.setTextSize(20);
        backView.setPadding(0, 0, 1, 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This bar has only a back view that closes the screen, with no right-side views.
        return new KKAppBar.TitleViewConfig(getString(2131820955))
                .setLeftViews(new View[]{backView});
    }

    public static void startMyIncomeDetailList(Context context) {
        Intent intent = new Intent(context, MyIncomeDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131492960;
    }

    @Override
    protected void findViews() {
        super.findViews();
        adapter = new LoseWeightOrderAdapter(this);
        refreshLayout = findViewById(R.id.activity_my_income_detail_swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.public_primary_color);
        refreshLayout.setOnRefreshListener(this);
        emptyView = findViewById(R.id.activity_my_score_list_empty_layout);
        // Inflated once with no parent; getOrderList attaches it to the list when it has data.
        footerView = View.inflate(this, 2131493088, null);
        listView = findViewById(R.id.activity_my_income_detail_list);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // pull-to-refresh only when the list is scrolled to the very top
                View firstView = view.getChildAt(firstVisibleItem);
                // With firstVisibleItem at 0, child index 0 is the top row, so swipe refresh turns
                // on only when that row's top is at 0; an empty list, with no child, also enables
                // it.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new WeightOrderPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildTitleViewConfig();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = (WeightOrderPresenter) mPresenter;
        // This is the first load; onWindowFocusChanged keeps the spinner up until it answers.
        presenter.getOrderList();
    }

    @Override
    public void getOrderList(OrderListResponse response) {
        // A null response, null result, null list or a list of size 0 each show the empty view
        // instead of the list.
        if (response == null || response.getRes() == null || response.getRes().getLoseWeightOrderDetailList() == null || response.getRes().getLoseWeightOrderDetailList().size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else if(response.getRes().getLoseWeightOrderDetailList()!=null && response.getRes().getLoseWeightOrderDetailList().size()>0){
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setDatas(response.getRes().getLoseWeightOrderDetailList());

            // Attaching only when the footer has no parent keeps repeated refreshes from adding it
            // twice.
            if (footerView.getParent() == null) {
                listView.removeFooterView(footerView);
                listView.addFooterView(footerView);
            }
            adapter.notifyDataSetChanged();
        }else{
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // Runs for every outcome, so the spinner stops and the pending flag clears whether or not
        // there was data.
        stopRefreshing();
    }

    @Override
    public void getDataFail(String msg) {
        stopRefreshing();
        ToastUtil.showToast(msg);
    }

    private void stopRefreshing() {
        // Clearing this first means later focus changes no longer restart the spinner.
        orderListPending = false;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the spinner on focus changes only until the initial load answers. setRefreshing does
        // not call onRefresh, and stopRefreshing clears it once a list or error arrives.
        if (orderListPending) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        // Falls back to mPresenter if a refresh arrives before initData has assigned the field.
        if(presenter == null) {
            presenter = (WeightOrderPresenter) mPresenter;
        }
        presenter.getOrderList();
        LogUtils.e("onRefresh");
    }
}
