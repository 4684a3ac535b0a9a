/*
 * Shows the user's live account: a profile header, the cached balance and a paged record list.
 * Loading happens in two steps. getIndex asks the presenter for user info, and the success
 * callback caches the balance in SpUtil and requests the record list, whose callback fills the
 * adapter. The firstPage flag, shared by these callbacks, decides whether a result replaces the
 * rows or extends them, and scrolling to the end asks for later pages. Either failure callback
 * hides the content and shows the net-error panel, whose refresh button starts the sequence again.
 */
package com.kk.user.presentation.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.live.listener.LiveAccountListener;
import com.kk.user.live.presenter.LiveAccountPresenter;
import com.kk.user.entity.live.LiveAccountResponseEntity;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.presentation.live.adapter.LiveAccountAdapter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

public class LiveAcountActivity extends BaseTitleActivity implements View.OnClickListener, LiveAccountListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_code)
    TextView tvUserCode;
    @BindView(R.id.tv_diamons_value)
    TextView tvDiamonsValue;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.rl_account_list)
    RecyclerView rlAccountList;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Empty list the adapter starts with; the list callbacks change rows through adapter calls
     * instead of editing this field.
     */
    private List<LiveAccountResponseEntity.DataBean.DataContentBean.RecordListBean> recordList = new ArrayList<>();

    private LiveAccountAdapter adapter;

    /**
     * Set only by getAccountInfoSucess and handed to the recharge screen, so it stays null until
     * an info request succeeds.
     */
    private LivePersonResponseEntity.DataBean accountInfo;

    /**
     * 定义是否为第一页，初始值为true
     */
    private boolean firstPage = true;

    private LiveAccountPresenter presenter;

    /**
     * Resets paging so the next list result replaces the rows, then shows the loading dialog and
     * starts the info-then-list chain. The dialog is closed by either list callback or by the info
     * failure.
     */
    private void getIndex() {
        firstPage = true;
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
        presenter.getUserInfo();
    }

    public static void startLiveAcountActivity(Context context) {
        Intent it = new Intent(context, LiveAcountActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_account;
    }

    @Override
    protected void findViews() {
        super.findViews();
        adapter = new LiveAccountAdapter(recordList);
        adapter.openLoadAnimation();
        // Scrolling to the list end now calls onLoadMoreRequested; this needs the adapter created
        // above and the bound RecyclerView.
        adapter.setOnLoadMoreListener(this, rlAccountList);

        // getIndex, onEventMain and onLoadMoreRequested all use presenter, so they depend on this
        // line having run.
        presenter = new LiveAccountPresenter(this,this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlAccountList.setLayoutManager(linearLayoutManager);
        rlAccountList.setAdapter(adapter);

        tvRecharge.setOnClickListener(this);
        mTvRefresh.setOnClickListener(new KKClickListener() {

            @Override
            protected void onKKClick(View v) {
                getIndex();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getIndex();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.accont_title));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recharge) {
            // accountInfo is still null here if no info request has succeeded yet.
            LiveRechargeActivity.startLiveRechargeActivity(this,accountInfo);
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // event 65 reloads the balance and the record list from the first page
        if (event.type
                == 65) {
            firstPage = true;
            // Unlike getIndex, this reload shows no loading dialog.
            presenter.getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cached balance, defaulting to 0, so the label is refreshed from SpUtil each
        // time the screen comes back to the front.
        tvDiamonsValue.setText("橙钻：" + SpUtil.get(Constants.userBalanceTag, 0));
    }

    @Override
    public void getAccountInfoFail(String msg) {
        ToastUtil.showToast(msg);

        mLlNetError.setVisibility(View.VISIBLE);
        llParent.setVisibility(View.GONE);

        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void getAccountInfoSucess(LivePersonResponseEntity.DataBean info) {
        // The list request is started before the header is filled in; its result arrives later
        // through getAccountListSucess or getAccountListFail.
        presenter.getLiveAccontList(true);
        accountInfo = info;
        // The balance is written to SpUtil and then read back, so this label and the one set in
        // onResume show the same stored value.
        SpUtil.put(Constants.userBalanceTag,accountInfo.getCoin());
        tvDiamonsValue.setText("橙钻：" + SpUtil.get(Constants.userBalanceTag, 0));

        ImageLoader.loadCircleImage(this,info.getHeadimgurl(),
                -1,ivPortrait,true);
        tvName.setText(info.getName());
        tvUserCode.setText("ID：" + info.getUserCode());

    }

    @Override
    public void getAccountListFail(String msg) {

        ToastUtil.showToast(msg);

        mLlNetError.setVisibility(View.VISIBLE);
        llParent.setVisibility(View.GONE);

        LoadingDialogUtils.closeLoadingDialog();

    }

    @Override
    public void getAccountListSucess(List<LiveAccountResponseEntity.DataBean.DataContentBean.RecordListBean> list) {

        mLlNetError.setVisibility(View.GONE);
        llParent.setVisibility(View.VISIBLE);

        LoadingDialogUtils.closeLoadingDialog();


        // An empty first page shows the empty view. The adapter's current rows are cleared.
        if (firstPage) {
            if (list != null && !list.isEmpty()) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(list);
                adapter.setEmptyView(R.layout.empty_view_live_account);
            }
        } else {
            adapter.addData(list);
        }

        // A null list or one with fewer than 10 rows counts as the last page. For example, 7 rows
        // calls loadMoreEnd, while 10 rows keeps load-more enabled for the next scroll.
        if (list == null || list.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }

        // Results are appended from here on, until a reload sets firstPage back to true.
        firstPage = false;
    }

    @Override
    public void onLoadMoreRequested() {
        // firstPage is already false after the first result, so the page returned from this
        // request is appended.
        presenter.getLiveAccontList(false);
    }

}
