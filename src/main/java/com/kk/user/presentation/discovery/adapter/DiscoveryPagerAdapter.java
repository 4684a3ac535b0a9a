/*
 * Supplies the two pages of a tabbed pager, one per entry in titles, and creates each page's
 * fragment only when that page is first requested. Each new fragment is kept both in its own field
 * and in the public fragments list. A later request for the same position returns the kept
 * instance instead of building another.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.kk.user.base.BaseFragment;
import com.kk.user.presentation.discovery.view.CircleTopicFragment;
import com.kk.user.presentation.discovery.view.EssenceFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    // 几个Fragment
    private String[] titles = new String[]{"精华", "圈子"};
    /**
     * Every fragment created so far, in creation order; getItem checks it before creating a new
     * one.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    private EssenceFragment essenceFragment;
    private CircleTopicFragment circleFragment;

    public DiscoveryPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets the essence page and 1 the circle page; any other position yields null,
        // and getCount keeps requests to 0 and 1.
        if (position == 0) {
            if(fragments.contains(essenceFragment)){
                return essenceFragment;
            }
            essenceFragment = EssenceFragment.newInstance(position);
            fragments.add(essenceFragment);
            return essenceFragment;
        } else if (position == 1) {
            if(fragments.contains(circleFragment)){
                return circleFragment;
            }
            circleFragment = CircleTopicFragment.newInstance(position, context, 100, null,null);
            fragments.add(circleFragment);
            return circleFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
