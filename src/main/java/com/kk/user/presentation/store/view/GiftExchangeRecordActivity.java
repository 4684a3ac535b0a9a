/*
 * Shows the user's gift exchange history in a pull-to-refresh list. initData and a pull-down call
 * the presenter with true, and load-more calls it with false. The presenter reports back through
 * getGiftHistorySuccess with the same reload flag, which decides whether the adapter is cleared
 * first and how an empty result is shown. A failure only ends the loading state.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.store.exchange.adapter.GiftExchangeRecordAdapter;
import com.kk.user.presenter.GiftHistoryPresenter;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;

/**
 * 兑换记录
 */
public class GiftExchangeRecordActivity extends BaseTitleActivity implements GiftExchangeRecordView, KKPullToRefreshView.OnRefreshListener {

    @BindView(R.id.recycler_view) KKPullToRefreshView recyclerView;
    @BindView(R.id.tv_empty) TextView tvEmpty;

    private GiftExchangeRecordAdapter adapter;
    private GiftHistoryPresenter presenter;
    /**
     * Never changed here, so addData always receives false.
     */
    private boolean loadingMore = false;

    @Override
    protected void findViews() {
        super.findViews();
        // A one-column grid lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setOnRefreshListener(this);
        adapter = new GiftExchangeRecordAdapter(this, new ArrayList<>(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_exchange_record;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new GiftHistoryPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.exchange_record_title));
    }

    @Override
    protected void initData() {
        super.initData();
        // Keeps the instance returned by getPresenter for the refresh and load-more callbacks
        // below.
        presenter = (GiftHistoryPresenter) getPresenter();
        presenter.getGiftList(true);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView refreshView) {
        presenter.getGiftList(true);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView refreshView) {
        presenter.getGiftList(false);
    }

    @Override
    public void getGiftHistorySuccess(boolean reload, ResponseGiftExchangeRecordEntity giftList) {
        // A reload drops the existing rows before the new ones are added.
        if (reload) {
            adapter.clearAll();
        }
        // A null list and an empty list are treated alike. On a reload this hides the list and
        // shows the empty text; on load-more the list stays and onLoadComplete gets false.
        if (giftList.gifts == null || giftList.gifts.size() == 0) {
            if (reload) {
                recyclerView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.onLoadComplete(false);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            adapter.addData(giftList.gifts, loadingMore);
            // Passes true only when exactly 10 gifts arrived: 10 items gives true, 7 gives false.
            recyclerView.onLoadComplete(giftList.gifts.size() == 10);
        }
    }

    @Override
    public void getGiftHistoryFaild() {
        // A failed request still ends the refresh or load-more state, passing true.
        recyclerView.onLoadComplete(true);
    }

    @Override
    public void showLoadingDialog(String msg) {
        LoadingDialogUtils.showLoadingDialog(this, msg);
    }
}
