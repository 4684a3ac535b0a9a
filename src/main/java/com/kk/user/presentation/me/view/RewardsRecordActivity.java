/*
 * Shows the user's reward history in a pull-to-refresh list, with a header that displays the total
 * reward money and opens a withdrawal page. Pull and load-more both go to RewardRecordPresenter,
 * which answers through onGetRewardsRecordOk or onGetDataError. The success path feeds the
 * adapter, rewrites the header and switches the empty state. An event of type 31 whose data is
 * true runs the refresh again.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.RewardRecordPresenter;
import com.kk.user.presentation.me.adapter.RewardsRecordAdapter;
import com.kk.user.presentation.me.model.RewardEntity;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;

/**
 * 奖励记录
 */
public class RewardsRecordActivity extends BaseTitleActivity implements RewardRecordView, KKPullToRefreshView.OnRefreshListener {

    @BindView(R.id.recycler)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.iv_no_record_pic)
    ImageView ivNoRecordPic;
    @BindView(R.id.rl_no_record)
    LinearLayout rlNoRecord;
    private RewardsRecordAdapter adapter;
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewards_record;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The header has no parent when inflated and is added before the adapter is set. It is
        // kept in a field because every successful load rewrites its amount and click handler.
        headerView = View.inflate(this, R.layout.header_rewards_record, null);
        adapter = new RewardsRecordAdapter(this, new ArrayList<RewardEntity>(), recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new RewardRecordPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_rewards_record));
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setManualPullRefresh();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMsg) {
        super.onEventMain(eventMsg);
        switch (eventMsg.type) {
            case 31:
                // The data is cast to boolean, so a type-31 event must carry a Boolean value.
                boolean isSuccess = (boolean) eventMsg.data;
                if (isSuccess) {
                    onPullRefresh(recyclerView);
                }
                break;
        }
    }

    /**
     * The true flag makes the success path replace the adapter's data instead of appending to it.
     * 15 is the page size that onGetRewardsRecordOk compares against.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        ((RewardRecordPresenter) mPresenter).getRewardsRecord(true, 880, 15);
    }

    /**
     * Same request with false, so results are appended; the second argument is 881 instead of 880.
     */
    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        ((RewardRecordPresenter) mPresenter).getRewardsRecord(false, 881, 15);
    }

    @Override
    public void onGetDataError(String errorMsg) {
        // Ends loading with true, the same value a full page of 15 gives on success, then shows
        // the error text.
        recyclerView.onLoadComplete(true);
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onGetRewardsRecordOk(boolean isRefresh, RewardRecordResponseEntity entity) {
        adapter.addData(isRefresh, entity);
        // A page of 15 records gives true, while a page of 7 or a null list gives false, so the
        // flag reports whether the latest page was full.
        recyclerView.onLoadComplete(entity.reward != null && entity.reward.size() == 15);
        ((TextView) headerView.findViewById(R.id.tv_earning_amount)).setText(String.valueOf(entity.reward_money));
        // Each success sets a new listener that captures this response, so the withdrawal check
        // always uses the latest reward_money.
        headerView.findViewById(R.id.rl_balance_extract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive amount opens BalanceExtractActivity, passing the amount as the
                // "money" extra. Zero or less shows the not-enough toast.
                if (entity.reward_money > 0) {
                    Intent intent_extract = new Intent(RewardsRecordActivity.this, BalanceExtractActivity.class);
                    intent_extract.putExtra("money", entity.reward_money);
                    startActivity(intent_extract);
                } else {
                    ToastUtil.showToast(getString(R.string.commission_not_enough));
                }
            }
        });
        // Emptiness is judged on every reward the adapter has gathered, not just this page. An
        // empty load-more page therefore keeps earlier rows visible.
        if (adapter.rewards.size() == 0) {
            rlNoRecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rlNoRecord.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
