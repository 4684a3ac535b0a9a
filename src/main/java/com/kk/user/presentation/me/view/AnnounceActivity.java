/*
 * Shows two pages, the notice tab at index 0 and the remind tab at index 1, in a ViewPager built
 * in code and used as the whole content view, with both tab labels and a badge placed in the
 * toolbar's center menu. Tab taps only move the pager, and the page change listener then recolors
 * the labels and hides the badge when the remind page is shown. The starting page comes from the
 * intent's position extra, read in initData, which relies on the pager built in findViews.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.adapter.AnnouncePagerAdapter;
import com.kk.user.widget.KKAppBar;

/**
 * 公告activity
 */
public class AnnounceActivity extends BaseTitleActivity {
    private ViewPager viewPager;
    private TextView tabNoticeText, tabRemindText;
    private View badgeView;
    private int initialPosition = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        // Any index other than 0 counts as the remind page; viewing it hides the badge, and
        // nothing on this screen shows it again.
        @Override
        public void onPageSelected(int i) {
            if (i == 0) {
                tabNoticeText.setTextColor(getResources().getColor(R.color.public_primary_color));
                tabRemindText.setTextColor(getResources().getColor(R.color.public_text_grey));
            } else {
                tabNoticeText.setTextColor(getResources().getColor(R.color.public_text_grey));
                tabRemindText.setTextColor(getResources().getColor(R.color.public_primary_color));
                badgeView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public static void startAnnounceActivity(Context context, int type) {
        startAnnounceActivity(context, type, false);
    }

    /**
     * The type becomes the position extra read back in initData; FLAG_ACTIVITY_NEW_TASK is needed
     * when the context is not an activity, such as an application context.
     */
    public static void startAnnounceActivity(Context context, int type, boolean isNewTask) {
        Intent intent = new Intent(context, AnnounceActivity.class);
        intent.putExtra("position", type);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void findViews() {
        super.findViews();
        viewPager = new ViewPager(this);
        // The pager has no layout behind it, so it gets an id here before receiving an adapter
        // built on the fragment manager.
        viewPager.setId(R.id.autoScrollViewPager);
        mToolbar.setCenterMenu(this, R.layout.title_view_announce);
        setContentView(viewPager);
        // 设置适配器
        viewPager.setAdapter(new AnnouncePagerAdapter(getSupportFragmentManager()));

        tabNoticeText = (TextView) mToolbar.getCenterMenu().findViewById(R.id.tab_text_1);
        tabRemindText = (TextView) mToolbar.getCenterMenu().findViewById(R.id.tab_text_2);
        badgeView = mToolbar.getCenterMenu().findViewById(R.id.tag_message_announce_container);

        // The badge reads MainActivity's shared counter once, when the views are built; later
        // changes to the count do not reach this screen.
        badgeView.setVisibility(MainActivity.messageRemindCount > 0 ? View.VISIBLE : View.GONE);
        tabNoticeText.setOnClickListener(tabClickListener);
        tabRemindText.setOnClickListener(tabClickListener);
        // Colors the notice tab up front because setCurrentItem(0) on a pager already at 0 does
        // not call onPageSelected, so a start on the first page would otherwise leave it
        // uncolored.
        tabNoticeText.setTextColor(getResources().getColor(R.color.public_primary_color));
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig().
            setLeftOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    onBackPressed();
                }
            });
    }
    private KKClickListener tabClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tab_text_1:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.tab_text_2:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        initialPosition = getIntent().getIntExtra("position", 0);
        // A position of 1 fires onPageSelected, which recolors both tabs and hides the badge; a
        // missing extra falls back to 0.
        viewPager.setCurrentItem(initialPosition);
    }
}
