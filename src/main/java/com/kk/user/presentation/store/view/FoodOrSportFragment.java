/*
 * Lists shop wares of one type under a carousel banner header and supports pull-to-refresh. setTag
 * chooses the type, and initData builds the banner header and adapter before calling
 * FoodMealPresenter.getFoodOrMeal with it. The presenter answers through setBanner,
 * setFoodorEquipList and onGetFoodMealSuccess or onGetFoodMealFaild. Tapping a ware with a buy_url
 * shows TaoBaoTipActivity on the first such tap and KKWebViewActivity afterwards. The banner stops
 * in onPause and starts again in onResume.
 */
package com.kk.user.presentation.store.view;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.SpUtil;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.store.exchange.adapter.WaresAdapter;
import com.kk.user.presenter.FoodMealPresenter;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.common.web.view.TaoBaoTipActivity;
import com.kk.user.presentation.store.model.WaresEntity;
import com.kk.user.widget.carous.CarouselBanner;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FoodOrSportFragment extends BaseFragment implements FoodMealView, KKPullToRefreshView.PullRefreshListener, WaresAdapter.WaresItemClickListener {

    @BindView(R.id.recyclerview)
    KKPullToRefreshView mRecyclerView;

    private WaresAdapter adapter;
    private FoodMealPresenter foodMealPresenter;


    /**
     * Passed to every getFoodOrMeal call; it stays 0 unless setTag runs first.
     */
    private int wareType;
    private CarouselBanner banner;

    @Override
    protected PageLifecycle createPresenter() {
        return new FoodMealPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food_or_sport;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the banner from the inflated header layout is added as the list header.
        View header = View.inflate(getActivity(), R.layout.item_header_metal_food, null);
        banner = header.findViewById(R.id.banner_normal);
        banner.setBannerSize();
        mRecyclerView.addHeaderView(banner);
        mRecyclerView.setPullRefreshListener(this);

        List<WaresEntity> mDatas = new ArrayList<>();
        adapter = new WaresAdapter(getActivity(), mDatas, mRecyclerView);
        adapter.setListener(this);
        adapter.setHeader();
        mRecyclerView.setAdapter(adapter);


        // The presenter from createPresenter is cast to reach getFoodOrMeal.
        foodMealPresenter = (FoodMealPresenter) presenter;

        foodMealPresenter.getFoodOrMeal(wareType);
    }

    /**
     * Must be called before initData, because the first request already uses wareType.
     */
    public void setTag(int tag) {
        this.wareType = tag;
    }

    @Override
    public void onGetFoodMealFaild() {
        // Both outcomes end the pull-refresh indicator.
        mRecyclerView.onPullRefreshComplete();
    }

    @Override
    public void onGetFoodMealSuccess() {
        mRecyclerView.onPullRefreshComplete();
    }

    @Override
    public void onItemClick(WaresEntity currentBean, int postion) {
        // Wares without a buy_url do nothing when tapped.
        if (!TextUtils.isEmpty(currentBean.buy_url)) {
            // The "first_into_taobao" preference defaults to true, so the first tap shows the tip
            // screen and clears the flag; later taps open the web view directly.
            if ((boolean) SpUtil.get("first_into_taobao", true)) {
                TaoBaoTipActivity.startTaoBaoTipActivity(getActivity(), "baby_detail", currentBean.buy_url);
                SpUtil.put("first_into_taobao", false);
            } else {
                KKWebViewActivity.startWebViewActivity(getActivity(), currentBean.buy_url, "baby_detail", true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The carousel stops while the fragment is paused and starts again in onResume.
        banner.stopTurning();
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        foodMealPresenter.getFoodOrMeal(wareType);
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startBanner();

    }

    @Override
    public void setBanner(List<JumpEntity> jumps) {
        banner.setBannerTitlePic(jumps, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same jumps list the banner was filled from.
                JumpEntity jumpEntity = jumps.get(position);
                JumpNavigator.getInstance().jump(FoodOrSportFragment.this.getActivity(), jumpEntity);
            }
        });
    }

    @Override
    public void setFoodorEquipList(List<WaresEntity> list) {
        // Received wares are appended to the adapter's existing data.
        adapter.addData(list);

    }

}
