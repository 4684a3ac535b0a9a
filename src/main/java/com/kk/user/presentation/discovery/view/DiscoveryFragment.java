/*
 * Hosts two tabbed pages, picked and circle, in a ViewPager. On first data it asks the presenter
 * for the discovery index, then stores the returned gyms in a static list for the circle page to
 * read. The list is replaced on every answer and cleared on failure.
 */
package com.kk.user.presentation.discovery.view;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.discovery.presenter.DiscoveryIndexPresenter;
import com.kk.user.presentation.discovery.adapter.DiscoveryPagerAdapter;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;
import com.kk.user.presentation.discovery.model.TopicIndexGymEntity;

import java.util.List;

/**
 * 首页"发现"标签：精华、圈子两页。进入时取发现首页数据，其中的健身房供圈子页的训练营头部使用。
 */
public class DiscoveryFragment extends BaseFragment implements TopicIndexView {

    /**
     * 发现首页返回的健身房，圈子页（CircleTopicFragment）读取
     */
    public static List<TopicIndexGymEntity> gyms;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private DiscoveryPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabLayout = findView(R.id.discovery_tabs);
        viewPager = findView(R.id.discovery_pager);
        // The child fragment manager keeps the page fragments nested inside this fragment's
        // lifecycle.
        pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // The tab titles come from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new DiscoveryIndexPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // If createPresenter returned another type, no index request is made and gyms keeps its
        // earlier value.
        if (presenter instanceof DiscoveryIndexPresenter) {
            ((DiscoveryIndexPresenter) presenter).getDiscoveryIndex();
        }
    }

    @Override
    public void onGetTopicIndex(TopicIndexEntity topicIndex) {
        // Static, so the value is shared by all instances and outlives this fragment. A null
        // response clears it.
        gyms = topicIndex == null ? null : topicIndex.gyms;
    }

    @Override
    public void onGetTopicFailed() {
        // Clearing the list on failure means the circle page finds no gyms instead of those from
        // an earlier load.
        gyms = null;
    }
}
