/*
 * Shows the user's exchange records in a list backed by ExchangeRecordPresenter. initData builds
 * the adapter and an empty-state view, then getIndex shows a loading dialog and asks the presenter
 * for records. The presenter answers through getExchangeRecordSuccess or getExchangeRecordFail
 * from the ExchangeRecordView interface. Both callbacks close the dialog and switch between the
 * content container and the network-error panel. The error panel's refresh button calls getIndex
 * again.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.me.presenter.ExchangeRecordPresenter;
import com.kk.user.presentation.me.adapter.ExchangeRecordAdapter;
import com.kk.user.presentation.me.model.ExchangeRecordResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 消费记录
 */
public class ExchangeRecordActivity extends BaseTitleActivity implements ExchangeRecordView {

    /**
     * Container that holds the list. It is hidden whenever the network-error panel mLlNetError is
     * shown, and shown again when that panel is hidden.
     */
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    private ExchangeRecordAdapter adapter;
    private List<ExchangeRecordResponseEntity.DataBean> data;
    /**
     * Inflated once in initData and handed to the list only when a response carries no records.
     */
    private View emptyView;
    private View emptyFooterView;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ExchangeRecordPresenter(this);
    }

    @Override
    public void getExchangeRecordFail(String errorMessage) {
        ToastUtil.showToast(errorMessage);
        LoadingDialogUtils.closeLoadingDialog();
        mLlNetError.setVisibility(View.VISIBLE);
        rlParent.setVisibility(View.GONE);
    }

    @Override
    public void getExchangeRecordSuccess(ExchangeRecordResponseEntity entity) {
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);
        // A null list and an empty list both count as having no records: the empty view is
        // attached and the adapter is refreshed, but it is not given any data.
        if (entity.getData() == null || entity.getData().isEmpty()) {
            //为空
            recyclerView.addEmptyView(emptyView);
            adapter.notifyDataSetChanged();
        } else {
            //有数据
            adapter.setData(entity.getData());
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // MODE_NONE turns off the pull gestures, so records are fetched only through getIndex.
        recyclerView.setMode(KKPullToRefreshView.MODE_NONE);
        data = new ArrayList<>();
        adapter = new ExchangeRecordAdapter(this, data, recyclerView);
        recyclerView.setAdapter(adapter);
        // Inflated with a null parent because the list adds it itself through addEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView text = emptyView.findViewById(R.id.empty_text_view);
        emptyFooterView = emptyView.findViewById(R.id.view_footer);
        emptyFooterView.setVisibility(View.VISIBLE);
        ImageView emptyImage = emptyView.findViewById(R.id.image_view);
        text.setText("你还没有任何兑换记录哦～");
        emptyImage.setImageResource(R.drawable.bg_empty_record);
        // The first request is sent only here, after the adapter and the empty view exist, because
        // the success callback uses both of them.
        getIndex();

        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                getIndex();
            }
        });
    }

    /**
     * Shows the loading dialog before the request, and both presenter callbacks close it. The cast
     * depends on getPresenter returning an ExchangeRecordPresenter.
     */
    public void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
        ((ExchangeRecordPresenter) mPresenter).getExchangeRecord();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.me_exchange_record));
    }

}
