/*
 * Screen with two tab labels over a ViewPager, whose pages come from a fragment list built during
 * data setup. The base title activity supplies the frame, and this class only overrides the layout
 * id, the title bar config and initData. initData fills the list and hands it to a pager adapter
 * in one step.
 */
package com.kk.user.presentation.sign.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;

public class GiftAndClassRecordActivity extends BaseTitleActivity {

    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.vp_record)
    ViewPager vpRecord;
    /**
     * Holds the pages in order; the adapter receives this same list, so pages added later would
     * share it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void findViews() {
        super.findViews();
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("礼品及上课记录");
    }

    @Override
    protected int getLayoutId() {
        return 2131492948;
    }

    @Override
    protected void initData() {
        super.initData();
        fragments.add(MyEquipmentFragment.newInstance());
        fragments.add(MyEquipmentFragment.newInstance());
        // vpRecord must already be bound when initData runs, or setAdapter is called on null and
        // throws.
        vpRecord.setAdapter(new SignPagerAdapter(getSupportFragmentManager(), fragments));
    }

}
