/*
 * Feeds a ViewPager from a caller-supplied fragment list, using the list size as the page count
 * and the list index as the page position.
 */
package com.kk.user.presentation.me.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

  /**
   * The field keeps the caller's list reference, not a copy, so it must hold one fragment per
   * page.
   */
  private List<Fragment> fragments;

  public TabPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    // Positions come from the pager, so they must stay within 0 to size minus 1, or List.get
    // throws.
    return fragments.get(position);
  }

}
