/*
 * Wraps every page layout in a vertical frame: the KKAppBar on top, a one-pixel divider, and a
 * content area that takes the remaining height. Both setContentView overloads and initViews call
 * ensureFrame first, and it builds the frame only once, so the toolbar exists whichever runs
 * first. Page content always goes into contentLayout, never into the window root.
 */
package com.kk.user.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kk.user.R;
import com.kk.user.widget.KKAppBar;

/**
 * 带标题栏的页面：布局外面包一层 KKAppBar（mToolbar），标题栏按 getTitleViewConfig 设置，
 * 默认左边的返回按钮关闭页面。
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected KKAppBar mToolbar;

    /**
     * 标题栏下面的分隔线
     */
    protected View mSplitLine;

    /**
     * Default back action used by buildDefaultConfig. It goes through onBackPressed, so any
     * subclass override of back handling still applies.
     */
    protected View.OnClickListener mBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    public abstract KKAppBar.TitleViewConfig getTitleViewConfig();

    private FrameLayout contentLayout;

    /**
     * 外层布局：上面是 mToolbar，下面是页面内容。
     */
    private void ensureFrame() {
        // Returns early after the first call, so the frame is built once and reused.
        if (contentLayout != null) {
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new KKAppBar(this);
        mToolbar.setId(R.id.appbar);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mSplitLine = new View(this);
        mSplitLine.setBackgroundColor(0xFFEEEEEE);
        // A height of 1 is in pixels.
        root.addView(mSplitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        contentLayout = new FrameLayout(this);
        // Height 0 with weight 1 makes the content fill all the space below the toolbar and
        // divider.
        root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // super.setContentView puts the frame on the window without re-entering the overrides in
        // this class.
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        ensureFrame();
        // Earlier content is removed, so a second call replaces the page instead of stacking on
        // it.
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        ensureFrame();
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initViews() {
        ensureFrame();
        // The title config is applied before super.initViews, so the toolbar is ready before
        // findViews runs.
        mToolbar.setTitleConfig(getTitleViewConfig());
        super.initViews();
    }

    /**
     * 标题为 title、左边返回键关闭页面的配置。
     */
    public KKAppBar.TitleViewConfig buildDefaultConfig(String title) {
        KKAppBar.TitleViewConfig config = new KKAppBar.TitleViewConfig(title);
        config.clickListener = mBackOnClickListener;
        return config;
    }
}
