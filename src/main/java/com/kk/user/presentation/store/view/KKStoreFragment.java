/*
 * Store home screen. It shows four child fragment pages in a ViewPager, with tab titles from the
 * store_tabs array, in this order: course buying, food (tag 0), sport (tag 1) and gift exchange.
 * The "jump_exchange" argument from newInstance picks the first page shown. Event code 32 switches
 * to the exchange page while the fragment is visible. The app bar gets a back listener only if
 * setLeft was called before the title config is built.
 */
package com.kk.user.presentation.store.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseAppBarFragment;
import com.kk.user.event.EventBus;
import com.kk.user.store.exchange.adapter.ExchangePagerAdapter;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ViewPagerIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
*@描述 商城首页
*/

public class KKStoreFragment extends BaseAppBarFragment {
@BindView(R.id.vp_indicator)
ViewPagerIndicator mVpIndicator;
@BindView(R.id.vp)
ViewPager mViewPager;

private List<Fragment> fragments;

private ExchangePagerAdapter pagerAdapter;
private View.OnClickListener leftClickListener;
private String[] tabTitles;


public static KKStoreFragment newInstance(int tag) {
   KKStoreFragment fragment = new KKStoreFragment();
   Bundle bundle = new Bundle();
   bundle.putInt("jump_exchange", tag);
   fragment.setArguments(bundle);
   return fragment;
}

@Override
protected int getLayoutId() {
   return R.layout.activity_kk_store;
}

@Override
public KKAppBar.TitleViewConfig getTitleViewConfig() {
   // Without a listener the title bar has only the store title. With one, the same title also gets
   // the left-button listener.
   return leftClickListener == null
         ? new KKAppBar.TitleViewConfig(getResources().getString(R.string.store))
         : new KKAppBar.TitleViewConfig(getString(R.string.store)).setLeftOnClickListener(leftClickListener);
}


@Override
protected void initData() {
   super.initData();
   tabTitles = getResources().getStringArray(R.array.store_tabs);
   fragments = new ArrayList<>();
   fragments.add(new CourseBuyFragment());
   FoodOrSportFragment foodFragment = new FoodOrSportFragment();
   foodFragment.setTag(0);
   fragments.add(foodFragment);
   FoodOrSportFragment sportFragment = new FoodOrSportFragment();
   sportFragment.setTag(1);
   fragments.add(sportFragment);
   fragments.add(new GiftExchangeFragment());
   pagerAdapter = new ExchangePagerAdapter(getChildFragmentManager(), fragments);
   mViewPager.setAdapter(pagerAdapter);
   // The indicator is attached to the pager and starts at page 0. A later setCurrentItem moves
   // both.
   mVpIndicator.setViewPager(mViewPager, 0);
   List<String> dataList = new ArrayList<>();
   Collections.addAll(dataList, tabTitles);
   mVpIndicator.setTabItemTitles(dataList);
   // The visible tab count equals the page count, so all 4 tabs fit on screen at once.
   mVpIndicator.setVisibleTabCount(fragments.size());
   if (getArguments() != null) {
      int jumpTag = getArguments().getInt("jump_exchange");
      // Tag 0 is already the default page, so it is skipped. Tags of 4 or more are outside the
      // page list and are ignored.
      if (jumpTag != 0 && jumpTag < fragments.size()) {
         mViewPager.setCurrentItem(jumpTag);
      }
   }
}

@Override
public void onEventMain(EventBus.EventMessage msg) {
   super.onEventMain(msg);
   if (!isHidden()) {
      switch (msg.code) {
      case 32:
         // Page 3 is the gift exchange fragment, the last one added in initData.
         mViewPager.setCurrentItem(3);
         break;
      }
   }
}

@Override
public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
   super.onViewCreated(view, savedInstanceState);
   // Records an analytics event each time this fragment's view is created.
   MobclickAgent.onEvent(getActivity(), "Shoppingmall3");
}

public void setLeft(View.OnClickListener leftClickListener) {
   this.leftClickListener = leftClickListener;
}
}
