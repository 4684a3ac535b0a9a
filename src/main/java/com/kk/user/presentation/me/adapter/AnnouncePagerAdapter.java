/*
 * Supplies a ViewPager with two pages, one AnnounceFragment per tab, where both the page count and
 * each tab label come from the titles array.
 */
package com.kk.user.presentation.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kk.user.presentation.me.view.AnnounceFragment;

public class AnnouncePagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed tab labels. Their length sets getCount, so adding a label adds a page.
     */
    private String[] titles = {"公告", "提醒"};

    public AnnouncePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new fragment built from its index, 0 or 1.
        return AnnounceFragment.newInstance(position);
    }

    /**
     * 这里返回标题.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
