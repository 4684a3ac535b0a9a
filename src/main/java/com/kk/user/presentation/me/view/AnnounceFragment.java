/*
 * Shows one list of announcements or reminders, chosen by the page number given to newInstance, in
 * a pull-to-refresh view backed by an AnnounceRecyclerViewAdapter. Pull and load-more gestures
 * call onRefresh and onLoadMore, which ask the AnnouncePresenter for pages of 15. The presenter
 * answers through the view callbacks, which merge results into the adapter and switch between the
 * list and a blank-state text. Only the announcements page handles item clicks, opening the notice
 * in the web view activity.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.me.presenter.AnnouncePresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.adapter.AnnounceRecyclerViewAdapter;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.NoticeEntity;
import com.kk.user.presentation.me.model.RemindEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.widget.ptr.DividerItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AnnounceFragment extends BaseFragment implements AnnounceRemindView, AnnounceRecyclerViewAdapter.AnnounceItemClickListener {
    @BindView(R.id.ptr_view)
    KKPullToRefreshView recyclerView;

    @BindView(R.id.tv_blank)
    TextView mTvBlank;

    private AnnounceRecyclerViewAdapter adapter;
    // 0: announcements, 1: reminders
    private int pageType = 0;

    /**
     * The page number travels in the arguments so initViews can read it back; a fragment created
     * any other way has null arguments there.
     */
    public static AnnounceFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("ARG_PAGE", page);
        AnnounceFragment fragment = new AnnounceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageType = getArguments().getInt("ARG_PAGE");
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, 268435456, DensityUtil.dpTopx(getActivity(), 2.0F)));
        adapter = new AnnounceRecyclerViewAdapter(getActivity(), new ArrayList<>(), recyclerView, pageType);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new KKPullToRefreshView.OnRefreshListener() {
            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView view) {
                onLoadMore();
            }

            @Override
            public void onPullRefresh(KKPullToRefreshView view) {
                onRefresh();
            }
        });

        // Item clicks are wired only on the announcements page, so reminder rows are not
        // clickable.
        if (pageType == 0) {
            adapter.setOnItemClickListener(this);
        }

    }

    @Override
    protected PageLifecycle createPresenter() {
        return new AnnouncePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setManualPullRefresh();
    }

    @Override
    public void onGetAnnounceDetailOk(AnnounceDetailResponseEntity responseEntity) {
        // The detail's contentHtml is passed as the url extra; a missing response or notice, or
        // empty content, shows the network error toast instead.
        if (responseEntity != null && responseEntity.notice != null && !TextUtils.isEmpty(responseEntity.notice.contentHtml)) {
            Intent intent = new Intent(getActivity(), KKWebViewActivity.class);
            intent.putExtra("tag", "message_box_detail");
            intent.putExtra("url", responseEntity.notice.contentHtml);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(R.string.public_network_error_tip));
        }
    }

    @Override
    public void onGetAnnounceOk(boolean isRefresh, AnnounceResponseEntity responseEntity) {
        adapter.addNoticeData(isRefresh, responseEntity);
        // Passes true only when this batch held exactly 15 notices, the requested page size: 15
        // gives true, while 7 or a null response gives false.
        recyclerView.onLoadComplete(responseEntity != null && responseEntity.notices != null && responseEntity.notices.size() == 15);
        // Visibility follows the adapter's merged list after adding, not this batch alone, and the
        // blank text always takes the opposite state of the list.
        recyclerView.setVisibility(adapter.notices.size() == 0 ? View.GONE : View.VISIBLE);

        mTvBlank.setVisibility(adapter.notices.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetDataError(String msg) {
        // Errors always pass true to onLoadComplete, unlike the success paths, where a short page
        // passes false.
        recyclerView.onLoadComplete(true);
        ToastUtil.showToast(msg);
    }

    @Override
    public void onGetRemindOk(boolean isRefresh, RemindResponseEntity responseEntity) {
        adapter.addRemindData(isRefresh, responseEntity);
        recyclerView.onLoadComplete(responseEntity != null && responseEntity.messages != null && responseEntity.messages.size() == 15);
        recyclerView.setVisibility(adapter.reminds.size() == 0 ? View.GONE : View.VISIBLE);

        mTvBlank.setVisibility(adapter.reminds.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(String noticeId) {
        KKWebViewActivity.startWebViewActivity(getActivity(), noticeId, "kk_notice");
    }

    public void onLoadMore() {
        // A last id of 0 means no position is recorded for this page type, so load-more falls back
        // to a full refresh.
        if (pageType == 0 && ((AnnouncePresenter) presenter).announceLastId != 0) {
            ((AnnouncePresenter) presenter).getAnnounceList(1011, false, 15);
        } else if (pageType == 1 && ((AnnouncePresenter) presenter).remindLastId != 0) {
            ((AnnouncePresenter) presenter).getRemindBox(1001, false, 15);
        } else {
            onRefresh();
        }
    }

    public void onRefresh() {
        // A page type other than 0 or 1 requests nothing.
        if (pageType == 0) {
            ((AnnouncePresenter) presenter).getAnnounceList(1010, true, 15);
        }
        if (pageType == 1) {
            ((AnnouncePresenter) presenter).getRemindBox(1000, true, 15);
        }
    }
}
