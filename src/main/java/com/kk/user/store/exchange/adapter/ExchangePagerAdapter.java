/*
 * Serves a fixed list of fragments to a ViewPager, taking the page count and page order straight
 * from that list.
 */
package com.kk.user.store.exchange.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ExchangePagerAdapter extends FragmentPagerAdapter {


    /**
     * Holds the caller's list by reference, so that list decides both the count and which fragment
     * sits at each position.
     */
    private List<Fragment> fragments = null;

    public ExchangePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
