/*
 * Serves a caller-supplied fragment list to a ViewPager: the page count is the list size and page
 * i is the i-th fragment, so the list order sets the page order.
 */
package com.kk.user.presentation.sign.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SignPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public SignPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
