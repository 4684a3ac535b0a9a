/*
 * Supplies a fixed list of tab fragments to a ViewPager. The page count comes from the list, and
 * each title comes from a three-entry array indexed by the same position.
 */
package com.kk.user.presentation.course.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class CourseTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Indexed by page position, so title n labels the fragment at position n in fragments.
     */
    private String[] tabTitles = new String[]{
            "推荐", "全部", "我的"
    };

    public CourseTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
