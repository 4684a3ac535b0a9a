/*
 * Shows a three-page swipeable guide built from drawable images, with an indicator image swapped
 * to match the selected page. initData wraps each drawable in a plain ImageView and hands the list
 * to a pager adapter. Only the last page reacts to taps: it stores the is_first_start flag as
 * false, opens the guide login screen and closes this one. Back presses are swallowed, so that
 * last page is the only way out.
 */
package com.kk.user.presentation.common.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.kk.tool.util.SpUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.banner.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.iv_point) ImageView mIvPoint;

    private List<ImageView> pageViews;
    /**
     * Indexed by the selected page position, so it needs at least as many entries as pageResIds or
     * onPageSelected would index past its end.
     */
    private int[] pointResIds = {R.drawable.shape_point_up_1,R.drawable.shape_point_up_2,R.drawable.shape_point_up_3};
    private int[] pageResIds = {R.drawable.guide_page_1,R.drawable.guide_page_2,R.drawable.guide_page_3};

    public static void startGuideActivity (Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageResIds.length; i++) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setBackgroundResource(pageResIds[i]);
            pageViews.add(imageView);
            // Only the final index gets a listener, e.g. index 2 when three drawables are listed.
            if (i == pageResIds.length - 1){
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToLogin();
                    }
                });
            }
        }
        mViewPager.setAdapter(new BannerPagerAdapter(pageViews));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mIvPoint.setImageResource(pointResIds[i]);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initWindows() {
        super.initWindows();
        setTransparentNavigation();
    }

    @Override
    public void onBackPressed() {
        //禁用back
    }

    private void goToLogin() {
        // The flag is written before navigating, and finish afterwards keeps the guide out of the
        // back stack.
        SpUtil.put("is_first_start",false);
        GuideLoginActivity.startGuideLoginActivity(this);
        finish();
    }
}
