/*
 * Withdrawal history page. initData sets up a pull-to-refresh list and an inflated empty view,
 * then getIndex asks WithDrawRecordPresenter for the records. The presenter reports through the
 * WithDrawRecordListener callbacks. These either fill the total, its caption, the bottom button
 * and the list, or swap in the network-error panel, whose refresh text calls getIndex again.
 */
package com.kk.user.presentation.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.live.listener.WithDrawRecordListener;
import com.kk.user.live.presenter.WithDrawRecordPresenter;
import com.kk.user.entity.live.WithDrawRecordItemEntity;
import com.kk.user.entity.live.WithDrawRecordResponseEntity;
import com.kk.user.presentation.live.adapter.WithDrawRecordAdapter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class WithDrawRecordActivity extends BaseTitleActivity implements WithDrawRecordListener {
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.recyclerView)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMoneyTip)
    TextView tvMoneyTip;
    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.mTvRefresh)
    TextView mTvRefresh;
    @BindView(R.id.mLlNetError)
    LinearLayout mLlNetError;
    /**
     * Built over records in initData; responses reach it through setData.
     */
    private WithDrawRecordAdapter adapter;
    private List<WithDrawRecordItemEntity> records;
    /**
     * Inflated once and handed to the list widget only when a response has no records.
     */
    private View emptyView;
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, WithDrawRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131493057;
    }

    /**
     * Runs on first load and from the retry text; whichever callback the presenter calls closes
     * the dialog.
     */
    public void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(2131820985));
        ((WithDrawRecordPresenter) mPresenter).getWithDrawRecord();
    }

    @Override
    protected PageLifecycle getPresenter() {
        WithDrawRecordPresenter presenter = new WithDrawRecordPresenter(this);
        return presenter;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131821612));
    }

    @Override
    public void getWithDrawRecordFail(String errorMessage) {
        ToastUtil.showToast(errorMessage);
        LoadingDialogUtils.closeLoadingDialog();
        mLlNetError.setVisibility(View.VISIBLE);
        rlParent.setVisibility(View.GONE);
    }

    @Override
    public void getWithDrawRecordSuccess(WithDrawRecordResponseEntity response) {
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);
        tvMoneyTip.setText(response.cashout_title);
        tvMoney.setText(response.cashout_price);
        tvBottom.setText(response.btn_title);
        // The listener is replaced on every load and captures that response. A null recommend_jump
        // makes the tap do nothing.
        tvBottom.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (response.recommend_jump ==null) return;
                JumpNavigator.getInstance().jump(WithDrawRecordActivity.this,response.recommend_jump);
            }
        });
        // A null list and an empty list are treated alike: the empty view is added and the adapter
        // is not touched.
        if (response.list == null || response.list.isEmpty()) {
            recyclerView.addEmptyView(emptyView);
        } else {
            adapter.setData(response.list);
        }

    }


    @Override
    protected void initData() {
        super.initData();
        recyclerView.setMode(0);
        records = new ArrayList<>();
        // The adapter is created over the empty records list before any response arrives, so
        // setData has a target.
        adapter = new WithDrawRecordAdapter(this, records, recyclerView);
        recyclerView.setAdapter(adapter);
        // Inflated without a parent, so the list widget can attach it later through addEmptyView.
        emptyView = LayoutInflater.from(this).inflate(2131493453, null);
        initEmptyState();
        // The request is sent only after the adapter and emptyView exist, because the success
        // callback uses both.
        getIndex();
        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                getIndex();
            }
        });
    }

    private void initEmptyState() {

    }
}
