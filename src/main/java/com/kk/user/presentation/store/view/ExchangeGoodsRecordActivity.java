/*
 * Shows the user's exchange records as a paged list with swipe-to-refresh and load-more.
 * ExchangeRecordPresenter.exchangeGoodsRecord(true) asks for the first page and false asks for the
 * next one. Results come back through getExchangeGoodRecordListSucess or
 * getExchangeGoodsRecordListFail. The isFirstPage flag decides whether a page replaces or extends
 * the list, and whether a failure shows the full-screen error view or just a load-more failure. A
 * page with fewer than 10 records ends paging.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.store.exchange.adapter.ExchangeRecordAdapter2;
import com.kk.user.presenter.ExchangeRecordPresenter;
import com.kk.user.entity.mall.ResponseExchangeRecordListEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGoodsRecordActivity extends BaseTitleActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ExchangeRecordView {

    @BindView(R.id.rv_kb_exchange_record)
    RecyclerView mRcyKbExchangeRecord;

    @BindView(R.id.ll_network_error)
    View mLlNetError;

    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    @BindView(R.id.sr_layout)
    SwipeRefreshLayout mSrLayout;

    private ExchangeRecordPresenter mPresenter;

    private ExchangeRecordAdapter2 adapter;

    /**
     * Backing list handed to the adapter at construction; setNewData later replaces the adapter's
     * data.
     */
    private List<ResponseExchangeRecordListEntity.DataBean.DataContentBean.MallRecordListBean> recordList = new ArrayList<>();

    private View emptyView;
    private TextView emptyText;

    /**
     * True at start and after each swipe refresh, and cleared after any successful page, so it is
     * true exactly while the next answer should replace the list.
     */
    private boolean isFirstPage = true;


    public static void startExchangeGoodsRecordActivity(Context context) {
        Intent intent = new Intent(context, ExchangeGoodsRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        mPresenter = (ExchangeRecordPresenter) super.mPresenter;
        mSrLayout.setColorSchemeResources(R.color.public_primary_color);
        mSrLayout.setOnRefreshListener(this);
        adapter = new ExchangeRecordAdapter2(recordList, this);
        // The load-more trigger is tied to this RecyclerView's scrolling and calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRcyKbExchangeRecord);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRcyKbExchangeRecord.setLayoutManager(layoutManager);
        // Adds a transparent divider with a size of 10.0F, which only spaces out the rows.
        mRcyKbExchangeRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL,
                ContextCompat.getColor(ExchangeGoodsRecordActivity.this, R.color.transparent), 10.0F));
        mRcyKbExchangeRecord.setAdapter(adapter);
        // The adapter shows this empty view whenever it has no records.
        adapter.setEmptyView(R.layout.empty_view_empty);
        emptyView = adapter.getEmptyView();
        emptyText = emptyView.findViewById(R.id.tv_empty_view);
        emptyText.setText("暂无兑换记录哦！");

        mTvRefresh.setOnClickListener(v -> {

            // The error view is shown only while isFirstPage is still true, so retrying can
            // request the first page without resetting the flag.
            mPresenter.exchangeGoodsRecord(true);
        });
    }

    @Override
    public void getExchangeGoodRecordListSucess(List<ResponseExchangeRecordListEntity.DataBean.DataContentBean.MallRecordListBean> list) {
        mLlNetError.setVisibility(View.GONE);
        if (mSrLayout.isRefreshing()) {
            // The spinner is stopped after a 200 ms delay rather than at once.
            mSrLayout.postDelayed(() -> {
                mSrLayout.setRefreshing(false);
            }, 200);
        }
        if (isFirstPage) {
            adapter.setNewData(list);

        } else {
            adapter.addData(list);
        }

        // E.g. a page of 7 ends paging, while a page of exactly 10 enables another request; if
        // that request returns 0 records, paging then ends.
        if (list.size() < 10) {
            adapter.loadMoreEnd();//加载更多结束，这将会隐藏加载更多视图，以及禁用加载更多功能
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }

        isFirstPage = false;
    }

    @Override
    public void getExchangeGoodsRecordListFail(String errMsg) {
        if (mSrLayout.isRefreshing()) {
            mSrLayout.postDelayed(() -> {
                mSrLayout.setRefreshing(false);
            }, 200);
        }
        // With no list shown yet, the error view with its retry button covers the page; otherwise
        // only the load-more footer reports the failure.
        if (isFirstPage) {
            mLlNetError.setVisibility(View.VISIBLE);
        } else {
            adapter.loadMoreFail();
        }

    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ExchangeRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_goods_record;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131820870));
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.exchangeGoodsRecord(true);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.exchangeGoodsRecord(false);
    }

    @Override
    public void onRefresh() {
        // Resetting the flag first makes the answer replace the list instead of being appended.
        isFirstPage = true;
        mPresenter.exchangeGoodsRecord(true);
    }
}
