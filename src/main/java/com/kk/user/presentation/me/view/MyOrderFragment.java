/*
 * Lists the user's orders in a pull-to-refresh list backed by OrderPresenter, and falls back to a
 * server-supplied empty page when there are none. initViews builds the adapter and list, then
 * initData triggers the first refresh, and the presenter answers through showDataList or
 * onGetDataError. Pull refresh asks for the first page with request tag 460, and load-more
 * continues with tag 461 while the presenter's lastOrderId is non-zero, fifteen items per page in
 * both cases. When the adapter ends up empty, showBlankPager fetches resource 258 and either
 * renders it or finishes the host activity.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.OrderPresenter;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyOrderAdapter;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements MyOrderView, MyOrderAdapter.OrderItemClickListener, KKPullToRefreshView.OnRefreshListener {

    private MyOrderAdapter adapter;

    @BindView(R.id.recyclerView)
    KKPullToRefreshView recyclerView;

    @BindView(R.id.ivBlank)
    ImageView ivBlank;
    @BindView(R.id.tvBlank)
    TextView tvBlank;
    @BindView(R.id.llBlank)
    LinearLayout llBlank;

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter starts empty and keeps the accumulated list; showDataList fills it through
        // addData and reads its items field to decide on the blank page.
        adapter = new MyOrderAdapter(getActivity(), new ArrayList<MyOrderItemEntity>(), recyclerView);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds 2 dp of top and bottom spacing around each row, converted to pixels for the current
        // screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dpTopx(getActivity(), 2.0F), 0, DensityUtil.dpTopx(getActivity(), 2.0F)));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_order_fragment;
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts a refresh from code, which leads to onPullRefresh and the first page request, so
        // initViews must already have set up the list and listener.
        recyclerView.setManualPullRefresh();
    }


    @Override
    public void onGetDataError(String message) {
        ToastUtil.showToast(message);
        // Passes true, as showDataList does for a full page, so a failed request does not mark the
        // list as having nothing more to load.
        recyclerView.onLoadComplete(true);
    }

    @Override
    public void onItemClick(MyOrderItemEntity entity) {
        // A null entity shows a generic error toast; otherwise the order is handed to
        // OrderDetailActivity as a parcelable under the key detail.
        if (entity != null) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("detail", entity);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(R.string.error));
        }

    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView recyclerView) {
        // A zero lastOrderId means there is no page to continue from, so a load-more gesture then
        // sends no request.
        if (((OrderPresenter) presenter).lastOrderId != 0) {
            ((OrderPresenter) presenter).getOrderData(false, 461, 15);
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView recyclerView) {
        ((OrderPresenter) presenter).getOrderData(true, 460, 15);
    }

    /**
     * Sets this fragment's callback on the AppResourceManager singleton first, then requests
     * resource 258, whose reply either draws the blank page or closes the activity.
     */
    public void showBlankPager() {
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {

            @Override
            public void onKKAppResourseOK(int tag, final AppResourceEntity entity) {
                // The fragment may be detached by the time the reply arrives; with no activity
                // there is nothing to update or finish.
                if (getActivity() == null) return;
                // Any other tag, or a null entity, is handled as a failure: a generic error toast,
                // then the host activity finishes.
                if (tag == 258 && entity != null) {
                    // View changes go through runOnUiThread so they run on the UI thread whichever
                    // thread delivered the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llBlank.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(entity.getButton())) {
                                tvBlank.setVisibility(View.VISIBLE);
                                tvBlank.setText(entity.getButton());
                                // Only the query_offline_subject action makes the button
                                // clickable; a tap broadcasts event 57 and closes the host
                                // activity.
                                if (!TextUtils.isEmpty(entity.getAction()) && entity.getAction().equals("query_offline_subject")) {
                                    tvBlank.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(57));
                                            getActivity().finish();
                                        }
                                    });
                                }
                            } else {
                                tvBlank.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(entity.getBackground())) {
                                ImageLoader.loadSquareAvatar(KKApplication.getApp(), entity.getBackground(), R.drawable.bg_default_white, ivBlank);
                            }
                        }
                    });

                } else {
                    onKKAppResourseFail(getString(R.string.error));
                }
            }

            @Override
            public void onKKAppResourseFail(String errorMessage) {
                if (getActivity() == null) return;
                ToastUtil.showToast(errorMessage);
                getActivity().finish();
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity appResource) {
            }
        });
        AppResourceManager.getInstance().getAppResource(258);
    }

    @Override
    public void showDataList(final boolean isFirstPage, final List<MyOrderItemEntity> items) {
        adapter.addData(isFirstPage, items);
        // Exactly 15 items means a full page, so more may follow: 15 keeps load-more enabled,
        // while 7 or a null list ends it.
        recyclerView.onLoadComplete(items != null && items.size() == 15);
        // Checks the adapter's items after addData rather than this page's size, so the blank page
        // appears only when the adapter holds no orders at all.
        if (adapter.items.size() == 0) {
            showBlankPager();
        }

    }
}
