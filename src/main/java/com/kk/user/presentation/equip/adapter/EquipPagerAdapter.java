/*
 * Supplies one RunImageFragment page per title string and uses the same string as that page's tab
 * title.
 */
package com.kk.user.presentation.equip.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kk.user.presentation.equip.view.RunImageFragment;

import java.util.List;

public class EquipPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;

    public EquipPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null title list yields zero pages, so the pager asks for no items or titles.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Each page is built from its title alone, so pages with equal titles get equal arguments.
        return RunImageFragment.newInstance(titles.get(i));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
