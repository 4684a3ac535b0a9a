/*
 * Shows sport records as six ViewPager pages under a MagicIndicator tab strip. TITLES and typeIds
 * are parallel: tab i shows title i and the page for type id i. The starter passes a type id, and
 * initData turns it into a page index so the matching page opens first.
 */
package com.kk.user.presentation.equip.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ScaleTitleView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 运动记录
 */
public class SportRecordActvity extends BaseTitleActivity {
    /**
     * Must keep the same length and order as typeIds, since position i pairs the two.
     */
    private static final String[] TITLES = {"\u7ebf\u4e0b\u8bfe", "\u7ebf\u4e0a\u8bfe", "\u8dd1\u6b65", "\u9a91\u884c", "\u5065\u8d70", "\u81ea\u7531\u8bad\u7ec3"};
    /**
     * The ids are not consecutive (15, 16, 14, 17), so pages are found with indexOf rather than
     * arithmetic.
     */
    private static final Integer[] typeIds = {1, 2, 15, 16, 14, 17};

    private int currentIndex = 0;
    private List<String> titleList = Arrays.asList(TITLES);
    private List<Integer> typeIdList = Arrays.asList(typeIds);
    private ViewPager viewPager;
    /**
     * Built in a field initializer, so the adapter exists before findViews attaches it to the
     * pager.
     */
    private SportRecordPagerAdapter pagerAdapter = new SportRecordPagerAdapter(getSupportFragmentManager(),typeIdList,titleList);
    private int recordType; //进入时指定的类型
    /**
     * Pass one of the typeIds values as type so initData can find its page.
     */
    public static void startSportRecordActvity(Context context, int type) {
        Intent i = new Intent(context, SportRecordActvity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_sport_reocord;
    }

    @Override
    protected void findViews() {
        super.findViews();
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        viewPager.setAdapter(pagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.indicator);
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.25 keeps the selected tab about a quarter of the way in from the left when
        // the strip scrolls.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // One tab per title, so the tab count always matches the adapter's six pages.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 4dp high and 20dp wide, with 2dp rounded corners.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#EA5500"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView title = new ScaleTitleView(context);
                title.setText(titleList.get(index));
                title.setNormalColor(Color.parseColor("#434343"));
                // Normal and selected colours are the same, so a selected tab stands out only by
                // its 18 versus 16 size and the line under it.
                title.setSelectedColor(Color.parseColor("#434343"));
                title.setmNormalSize(16);
                title.setmSelectedSize(18);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title's click jumps to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return title;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator, so the tabs follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig("\u6237\u5916\u8fd0\u52a8")
                .setLeftOnClickListener(mBackOnClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        recordType = getIntent().getIntExtra("type", 0);
        // For example, type 16 gives index 3. A type missing from typeIds, including the default
        // 0, gives -1, which ViewPager clamps to the first page.
        currentIndex=typeIdList.indexOf(recordType);
        // Depends on findViews having already assigned viewPager.
        viewPager.setCurrentItem(currentIndex);
    }
}
