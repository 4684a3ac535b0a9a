/*
 * Lists the user's rewards grouped into sections and lets the user claim one of two options per
 * reward through RewardPresenter2. initData starts a refresh that fetches the list, and
 * onRewardListResponse flattens each section into a header item followed by its rewards before
 * replacing the adapter data. A money option opens WithdrawCurrentActivity, and a successful
 * result from that screen refreshes the list. Any other option asks for confirmation, then claims
 * it with rewardGet, whose success and failure callbacks close the loading dialog and show the
 * outcome; success also refreshes the list.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.me.presenter.RewardPresenter2;
import com.kk.user.presentation.me.adapter.RewardListAdapter;
import com.kk.user.presentation.me.model.ResponseRewardListEntity;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

public class MyRewardActivity extends BaseTitleActivity implements RewardView {

    @BindView(R.id.srl_list)
    SwipeRefreshLayout srl_list;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.view_empty)
    View view_empty;

    private RewardListAdapter rewardAdapter;

    /**
     * Turns the spinner on first because onRefresh alone also serves as the swipe listener, where
     * the layout already shows it; the list response or error callback turns it off.
     */
    private void refreshData() {
        srl_list.setRefreshing(true);
        onRefresh();
    }

    private void onRefresh() {
        rewardPresenter().getRewardList();
    }

    @Override
    protected void findViews() {
        super.findViews();
        srl_list.setOnRefreshListener(this::onRefresh);
        srl_list.setColorSchemeResources(R.color.public_primary_color);

        rewardAdapter = new RewardListAdapter();
        rewardAdapter.bindToRecyclerView(rv_list);
        rewardAdapter.setEmptyView(R.layout.layout_blank_reward_list);
        // Only btn_1 and btn_2 act, picking entry 0 or 1 of the tapped reward's bonusOptions;
        // clicks on any other child view are ignored.
        rewardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ResponseRewardListEntity.RewardEntity item = rewardAdapter.getItem(position);
            if (item == null) return;
            ResponseRewardListEntity.RewardChoiceEntity entity;
            if (view.getId() == R.id.btn_1) {
                entity = item.bonusOptions.get(0);
            } else if (view.getId() == R.id.btn_2) {
                entity = item.bonusOptions.get(1);
            } else {
                return;
            }

            String receiveType = entity.receiveType;
            // The receive type is compared ignoring case, so money and MONEY both go to the
            // withdrawal screen, and every other type goes through the confirmation dialog.
            if ("money".equalsIgnoreCase(receiveType)) {
                WithdrawCurrentActivity.startActivity(this, item.id, entity);
            } else {
                String message = null;
                // Uses the option's own confirmation text when present, otherwise a default
                // prompt.
                if (!TextUtils.isEmpty(entity.confirmAlertText)) {
                    message = entity.confirmAlertText;
                } else {
                    message = "是否要领取奖励";
                }
                new AlertDialog.Builder(this).setMessage(message)
                        .setPositiveButton("确定", (dialog, which) -> {
                            LoadingDialogUtils.showLoadingDialog(this, "奖励领取中");
                            rewardPresenter().rewardGet(item.id, receiveType);
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reward;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new RewardPresenter2(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_reward_my));
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that WithdrawCurrentActivity reports as a success reloads the list; any
        // other result leaves it as it is.
        if (WithdrawCurrentActivity.isResultSuccess(requestCode, resultCode)) {
            refreshData();
        }
    }

    @Override
    public void onRewardGetFail(String msg) {
        LoadingDialogUtils.closeLoadingDialog();
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    @Override
    public void onRewardGetSuccess(ResponseRewardWithdrawEntity entity) {
        new AlertDialog.Builder(this).setMessage(entity.reason).setPositiveButton("确定", null).show();
        LoadingDialogUtils.closeLoadingDialog();
        refreshData();
    }

    @Override
    public void onRewardListResponse(ResponseRewardListEntity entity) {
        // Builds one mixed list: a section holding rewards A and B yields its header, A, B, then
        // the next section's header; a null section list gives an empty list, leaving the adapter
        // with no items and so showing its empty view.
        List dataList = new ArrayList<>();
        List<ResponseRewardListEntity.RewardListEntity> bonusInfoPartition = entity.bonusInfoPartition;
        if (bonusInfoPartition != null) {
            for (ResponseRewardListEntity.RewardListEntity rewardListEntity : bonusInfoPartition) {
                dataList.add(rewardListEntity.createShowItem());
                if (rewardListEntity.bonusInfos != null) {
                    dataList.addAll(rewardListEntity.bonusInfos);
                }
            }
        }

        srl_list.setRefreshing(false);
        rewardAdapter.setNewData(dataList);
    }

    @Override
    public void onRewardListResponseError(String msg) {
        srl_list.setRefreshing(false);
        new AlertDialog.Builder(this).setTitle("数据加载失败")
                .setMessage(msg)
                .setPositiveButton("确定", null).show();
    }

    private RewardPresenter2 rewardPresenter() {
        return (RewardPresenter2) mPresenter;
    }

}
