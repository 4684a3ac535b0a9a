/*
 * Shows a two-tab screen in which each tab hosts a CourseFragment, one built with false and one
 * with true, inside a ViewPager linked to a TabLayout. findViews must run before initData, because
 * initData wires the views that findViews looked up. Tab labels come from the titles array and are
 * matched to pages by index.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;

public class NewMyCourseActivity extends BaseTitleActivity {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Labels are applied by tab index in initData, so this array needs at least as many entries as
     * there are fragments.
     */
    private String[] titles = new String[]{"当前课程","完成课程"};
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static void startActivity(Context context) {
        startActivity(context, false);
    }

    public static void startActivity(Context context, boolean newTask) {
        Intent intent = new Intent(context, NewMyCourseActivity.class);
        // This flag is needed when the caller's context is not an activity, such as an application
        // context, because Android only lets such a context start an activity in a new task.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131492999;
    }

    @Override
    protected void findViews() {
        super.findViews();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vpViewPager);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131821378));
    }

    @Override
    protected void initData() {
        super.initData();
        fragments.add(CourseFragment.newInstance(false));
        fragments.add(CourseFragment.newInstance(true));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(tabLayout));
        // Passing false means later notifyDataSetChanged calls on the adapter do not rebuild the
        // tabs and wipe the labels written below.
        tabLayout.setupWithViewPager(viewPager,false);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments));
        // Tabs are created from the adapter when it is set, so labels can only be written after
        // setAdapter. The count equals the fragment count, which is 2 here.
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class TabPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

        public TabPageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    }
}
