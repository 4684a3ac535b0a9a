/*
 * Gives a ViewPager one SportRecordFragment per record type, with page titles taken from the same
 * positions.
 */
package com.kk.user.presentation.equip.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SportRecordPagerAdapter extends FragmentPagerAdapter {
    private List<Integer> mTypes;
    private List<String> mTitles;

    public SportRecordPagerAdapter(FragmentManager fm, List<Integer> types, List<String> titles) {
        super(fm);
        mTypes = types;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        // A null type list means no pages. The titles list must have at least as many entries as
        // the types list, since getPageTitle indexes it by the same position.
        return mTypes == null ? 0 : mTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SportRecordFragment.newInstance(mTypes.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
