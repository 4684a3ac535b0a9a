/*
 * Shows the goods that can be bought with points, along with the user's current points balance,
 * and opens goods details or the exchange records from there. Swipe refresh, the retry text,
 * onResume and a successful exchange all call getExchangeGoodsList, which sends the request to the
 * presenter built in createPresenter. The presenter answers through getListSucess or getListFail
 * and through the two exchange callbacks. The mallList field backs the adapter built in
 * initRecyclerView, and the loaded flag decides whether a failure shows the network-error view.
 */
package com.kk.user.presentation.store.view;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presenter.ExchangeGoodsPresenter;
import com.kk.user.store.exchange.adapter.ExchangeGoodsAdapter;
import com.kk.user.entity.mall.ResponseExchangeGoodsListEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ExchangeResultDialog;
import com.kk.user.widget.ptr.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换商城，兑换中心页面
 */
public class GiftExchangeFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ExchangeGoodsListView {


    @BindView(R.id.rcy_exchange_record)
    RecyclerView mRcyExchangeRecord;
    @BindView(R.id.ptr_frame_layout)
    SwipeRefreshLayout mPtrFrameLayout;
    @BindView(R.id.tv_exchange_title)
    TextView mTvExchangeTitle;
    @BindView(R.id.tv_kb_value)
    TextView mTvKbValue;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    //请求加载网络错误界面
    @BindView(R.id.ll_net_error)
    View mLlNetError;
    /**
     * Backing list handed to the adapter when it is built; getListSucess replaces the adapter's
     * data through setNewData instead of editing this list directly.
     */
    private List<ResponseExchangeGoodsListEntity.DataBean.MallListBean> mallList = new ArrayList<>();
    private ExchangeGoodsAdapter adapter;
    private ExchangeGoodsPresenter exchangePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_exchange;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Casts the base class's presenter field to the concrete type; createPresenter below
        // builds an ExchangeGoodsPresenter, and any other type here would throw
        // ClassCastException.
        exchangePresenter = (ExchangeGoodsPresenter) presenter;
        initRecyclerView();
        mPtrFrameLayout.setColorSchemeResources(R.color.public_primary_color);
        mPtrFrameLayout.setOnRefreshListener(this);
        mTvExchangeTitle.setOnClickListener(v -> {
            ExchangeGoodsRecordActivity.startExchangeGoodsRecordActivity(getContext());
        });
        // Retry path: repeats the list request, and getListSucess hides the error view again once
        // it succeeds.
        mTvRefresh.setOnClickListener(v -> {
            getExchangeGoodsList();
        });
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new ExchangeGoodsPresenter(this);
    }

    protected void initRecyclerView() {
        adapter = new ExchangeGoodsAdapter(mallList, getActivity());
        // Load-more is registered, but onLoadMoreRequested only logs and every success calls
        // loadMoreEnd(true), so each response replaces the whole list instead of adding a page.
        adapter.setOnLoadMoreListener(this, mRcyExchangeRecord);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRcyExchangeRecord.setLayoutManager(layoutManager);
        mRcyExchangeRecord.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL,
                        ContextCompat.getColor(getActivity(), R.color.public_divider_color_f6f6),
                        DensityUtil.dpTopx(getActivity(), 0.3f)));
        mRcyExchangeRecord.setAdapter(adapter);
        // The adapter shows this layout whenever its data is empty, including when a response
        // carries no goods.
        adapter.setEmptyView(R.layout.view_empty);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void exchagneGoodFail(String msg) {
        // Closes the loading dialog first so it does not stay over the result dialog; the message
        // is only logged, and the user sees a fixed retry text.
        LoadingDialogUtils.closeLoadingDialog();
        Log.e(tag, "exchagneGoodFail: " + msg);
        ExchangeResultDialog.with(getActivity())
                .setImageId(R.drawable.exchange_failure)
                .setTitle("兑换失败")
                .setContent("请稍后重试")
                .setResult(false)
                .create()
                .show();
    }

    @Override
    public void exchangeGoodSucess() {
        Log.e(tag, "exchangeGoodSucess: ");
        LoadingDialogUtils.closeLoadingDialog();
        ExchangeResultDialog.with(getActivity())
                .setImageId(R.drawable.exchange_succes)
                .setTitle("恭喜您兑换成功")
                .setResult(true)
                .create()
                .show();
        // Reloads the list so the shown balance and goods reflect the exchange just made.
        getExchangeGoodsList();
    }

    public void getExchangeGoodsList() {
        exchangePresenter.getExchangeGoodsList();
    }

    @Override
    public void getListFail(String errorMessage) {
        mPtrFrameLayout.setRefreshing(false);
        ToastUtil.showToast(errorMessage);
        // The error view appears only before the first successful load; after that, a failed
        // refresh keeps the old list on screen and only shows a toast.
        if (!loaded)
            mLlNetError.setVisibility(View.VISIBLE);
        Log.e(tag, "getListFail: " + errorMessage);
    }

    /**
     * Set true by the first successful response and never reset here.
     */
    private boolean loaded = false;

    @Override
    public void getListSucess(ResponseExchangeGoodsListEntity.DataBean data) {
        Log.e(tag, "getListSucess: " + data);
        loaded = true;
        mPtrFrameLayout.setRefreshing(false);
        mTvKbValue.setText("" + data.getUserPoints());
        adapter.setNewData(data.getMallList());
        // Ends the load-more state with the end footer hidden (the true argument), because one
        // response carries the whole list.
        adapter.loadMoreEnd(true);
        // Caches the balance in UserProfileStore; GiftOrderDetailActivity reads it back with
        // getPointsValue to refuse exchanges the user cannot afford.
        UserProfileStore.setPoints(data.getUserPoints());
        mLlNetError.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mallList.clear();
        mallList = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the child view with id exchange reacts; position indexes the adapter's current
        // data, and the item's id opens the same detail screen as a whole-row click.
        if (view.getId() == R.id.exchange) {
            ResponseExchangeGoodsListEntity.DataBean.MallListBean data =
                    (ResponseExchangeGoodsListEntity.DataBean.MallListBean) this.adapter.getData().get(position);
            ExchangeGoodsDetailActivity.startDetailActivity(getActivity(), data.getId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResponseExchangeGoodsListEntity.DataBean.MallListBean data =
                (ResponseExchangeGoodsListEntity.DataBean.MallListBean) this.adapter.getData().get(position);
        ExchangeGoodsDetailActivity.startDetailActivity(getActivity(), data.getId());
    }

    /**
     * Only logs; together with loadMoreEnd(true) after each load, no further pages are ever
     * requested.
     */
    @Override
    public void onLoadMoreRequested() {
        Log.e(tag, "onLoadMoreRequested: ");
    }

    @Override
    public void onRefresh() {
        //刷新
        Log.e(tag, "onRefresh: ");
        getExchangeGoodsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail or record screens shows fresh
        // points and goods.
        getExchangeGoodsList();
    }
}
