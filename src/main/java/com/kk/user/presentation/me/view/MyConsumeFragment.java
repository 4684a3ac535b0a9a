/*
 * Lists the user's consumption records in a pull-to-refresh list backed by ConsumePresenter,
 * requesting 10 records at a time. Pull refresh and load-more both call getOrderData, and
 * load-more only does so while the presenter's lastOrderId is non-zero. onConsume merges each
 * result into the adapter. When the adapter then holds no records, a blank page is built from
 * resource 272, fetched through AppResourceManager. Tapping a record opens OrderDetailActivity
 * with that record.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.event.AppResourceManager;
import com.kk.user.me.presenter.ConsumePresenter;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyConsumeAdapter;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MyConsumeFragment extends BaseFragment implements ConsumePresenter.ConsumeCallback, KKPullToRefreshView.OnRefreshListener, MyConsumeAdapter.OrderItemClickListener {

	@BindView(R.id.iv_blank)
	ImageView ivBlank;
	@BindView(R.id.tv_blank)
	TextView tvBlank;
	@BindView(R.id.mMyConsumeList)
	KKPullToRefreshView mMyConsumeList;
	@BindView(R.id.ll_blank)
	LinearLayout llBlank;
	private MyConsumeAdapter adapter;

	@Override
	protected void initViews() {
		super.initViews();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mMyConsumeList.setLayoutManager(layoutManager);
		adapter = new MyConsumeAdapter(getActivity(), new ArrayList<>(),mMyConsumeList);
		mMyConsumeList.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		mMyConsumeList.setOnRefreshListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_my_consume;
	}

	@Override
	protected PageLifecycle createPresenter() {
		return new ConsumePresenter(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// The first load runs through the list's manual refresh rather than a direct presenter
		// call.
		mMyConsumeList.setManualPullRefresh();
	}

	@Override
	public void onConsume(boolean loadMore, List<MyConsumeResponseEntity.ResBean> orderList) {
		adapter.addData(loadMore, orderList);
		// a full page of 10 means more records may follow
		mMyConsumeList.onLoadComplete(orderList != null && orderList.size() == 10);

		// The blank page replaces the list only when the adapter holds no records after merging.
		if (adapter.consumeRecords.size() == 0) {
			showBlankPager();
			Log.e(MyConsumeFragment.class.getSimpleName(), "onConsume" );
		}
	}


	@Override
	public void onDataError() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(MyOrderItemEntity orderItemEntity) {
		Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
		// The record is passed as a Parcelable under "detail".
		Bundle bundle = new Bundle();
		bundle.putParcelable("detail", orderItemEntity);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onLoadMoreRefresh(KKPullToRefreshView pullToRefreshView) {
		// A lastOrderId of 0 means no further page is requested.
		if (((ConsumePresenter) presenter).lastOrderId != 0)
			((ConsumePresenter) presenter).getOrderData(false, 461, 10);
	}

	@Override
	public void onPullRefresh(KKPullToRefreshView pullToRefreshView) {
		((ConsumePresenter) presenter).getOrderData(true, 460, 10);
	}


	public void showBlankPager(){
		// The callback is set on the shared AppResourceManager before the request is made, so the
		// reply to this fetch reaches this fragment.
		AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {
			@Override
			public void onKKAppResourseFail(String errorMsg) {
				// Failure shows a toast and closes the host activity; the null check covers a
				// reply that arrives after the fragment is detached.
				if (getActivity() == null) return;
				ToastUtil.showToast(errorMsg);
				getActivity().finish();
			}

			@Override
			public void onKKAppResourseOK(int type, AppResourceEntity result) {
				if (getActivity() == null) return;
				// Only a non-null result of type 272 is shown; anything else takes the failure
				// path and closes the activity.
				if (type == 272 && result != null)
				{
					// View changes are posted to the UI thread, so the callback may arrive on any
					// thread.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.e(getClass().getSimpleName(), "onConsume" );
							llBlank.setVisibility(View.VISIBLE);
							mMyConsumeList.setVisibility(View.GONE);
							// The button appears only when the resource supplies a label, and
							// tapping it replaces this screen with MyAccountActivity.
							if (!TextUtils.isEmpty(result.getButton())) {
								tvBlank.setVisibility(View.VISIBLE);
								tvBlank.setText(result.getButton());
								tvBlank.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										getActivity().finish();
										startActivity(new Intent(getActivity(), MyAccountActivity.class));
									}
								});
							} else {
								tvBlank.setVisibility(View.GONE);
							}
							// Without a background URL, the image view keeps whatever the layout
							// gives it.
							if (!TextUtils.isEmpty(result.getBackground())) {
								ImageLoader.loadSquareAvatar(KKApplication.getApp(), result.getBackground(),
										R.drawable.bg_consume, ivBlank);
							}
						}
					});


				} else {
					onKKAppResourseFail(getString(R.string.load_fail));
				}
			}

			@Override
			public void onKKAppResourceVoice(AppVoiceResourceEntity entity) {

			}
		});
		AppResourceManager.getInstance().getAppResource(272);
	}
}
