/*
 * Shows a two-column grid of essence topics with pull-to-refresh and load-more, fetched through
 * EssenceListPresenter. Refresh and load-more gestures call the presenter, which reports back
 * through onGetEssenceOk or onGetEssenceFailed. Those callbacks feed the adapter and switch
 * between the grid and an empty view. Tapping a topic opens PersonalTopicListActivity for that
 * topic. initData relies on refreshView, which initViews assigns.
 */
package com.kk.user.presentation.discovery.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.discovery.presenter.EssenceListPresenter;
import com.kk.user.presentation.discovery.adapter.EssenceAdapter;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 精华
 */
@SuppressLint("ValidFragment")
public class EssenceFragment extends BaseFragment implements EssenceAdapter.EssenceItemClickListener, KKPullToRefreshView.OnRefreshListener, EssenceView{

    private static final String ARG_PAGE = "ARG_PAGE";
    public KKPullToRefreshView refreshView;
    private GridLayoutManager layoutManager;
    private EssenceAdapter adapter;
    private TextView emptyView;

    /**
     * The page index goes into the arguments bundle, so Android restores it when it re-creates the
     * fragment.
     */
    public static EssenceFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        EssenceFragment fragment = new EssenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_essence;
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshView = (KKPullToRefreshView) findView(R.id.refreshView);
        emptyView = (TextView) findView(R.id.emptyView);
        // Tapping the empty view retries by running the same full refresh that a pull gesture
        // runs.
        emptyView.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                onPullRefresh(refreshView);
            }
        });
        // Two columns, and every item gets 6dp of spacing on each side.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        refreshView.setLayoutManager(layoutManager);
        refreshView.setMode(3);
        refreshView.setOnRefreshListener(this);
        refreshView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpTopx(getActivity(),6f),
                DensityUtil.dpTopx(getActivity(),6f),
                DensityUtil.dpTopx(getActivity(),6f),
                DensityUtil.dpTopx(getActivity(),6f)));
        // The adapter starts with an empty list; the empty-view checks in the callbacks below read
        // its topics.
        adapter = new EssenceAdapter(getActivity(), new ArrayList<TopicEntity>(), refreshView);
        adapter.setEssenceClickListener(this);
        refreshView.setAdapter(adapter);
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new EssenceListPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loading begins here, once initViews has wired the refresh view, through the view's
        // manual-refresh call.
        refreshView.setManualPullRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getInt(ARG_PAGE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshView != null){
            // Marks any pull still in progress as complete before the view goes away; the null
            // check covers a view that was never created.
            refreshView.onPullRefreshComplete();
        }
    }

    @Override
    public void onItemClick(int position, String memberUuid, String topicUuid) {
        Intent intent = new Intent(getActivity(), PersonalTopicListActivity.class);
        intent.putExtra("topicUuid", topicUuid);
        intent.putExtra("type", 400);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView refreshView) {
        // A non-empty cursor from the presenter means more topics exist, so the next 15 are
        // requested with isRefresh false. With no cursor, load-more falls back to a full refresh.
        if (!TextUtils.isEmpty(((EssenceListPresenter)presenter).nextCursor)) {
            ((EssenceListPresenter)presenter).getEssenceList(false, 1241, "0", 15, null);
        } else {
            onPullRefresh(this.refreshView);
        }
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView refreshView) {
        ((EssenceListPresenter)presenter).getEssenceList(true, 1240, "0", 15,null);
    }

    @Override
    public void onGetEssenceOk(boolean isRefresh, CircleEntity circle, String shareText, String shareTitle, String shareUrl) {
        adapter.addData(isRefresh, circle);
        // The flag passed is true only when exactly 15 topics arrived, matching the 15 requested.
        // For example, 15 topics give true, while 9 topics or a null circle give false.
        refreshView.onLoadComplete(circle != null && circle.topics != null && circle.topics.size() == 15);
        // The grid and the empty view are never both shown; the choice uses the adapter's total
        // after merging, not this page alone.
        refreshView.setVisibility(adapter.topics.size() == 0 ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(adapter.topics.size() > 0 ? View.GONE : View.VISIBLE);
        emptyView.setText(R.string.empty_view_msg);
    }

    @Override
    public void onGetEssenceFailed(String message) {
        // On failure, false is passed to onLoadComplete and the grid keeps what it already holds.
        // The no-network text appears only when that list is empty.
        refreshView.onLoadComplete(false);
        ToastUtil.showToast(message);
        emptyView.setVisibility(adapter.topics.size() > 0 ? View.GONE : View.VISIBLE);
        emptyView.setText(R.string.empty_view_msg_no_net);
    }
}
