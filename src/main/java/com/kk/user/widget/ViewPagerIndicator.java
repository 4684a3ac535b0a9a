/*
 * A horizontal tab strip that follows a ViewPager. It draws a moving indicator shape under the
 * tabs and recolors the selected tab. Tabs come either from the inflated XML children or from
 * setTabItemTitles, and each takes a share of the screen width given by visibleTabCount.
 * onSizeChanged works out the tab and indicator sizes and builds the indicator Path for the chosen
 * mode. setViewPager then feeds page scroll offsets into scroll, which moves the indicator and
 * scrolls the strip, and page selections into highlightTab. setViewPager must be called before a
 * tab is clicked, because the click handlers use the pager directly.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.kk.user.R;

import java.util.List;

public class ViewPagerIndicator extends LinearLayout {
    private List<String> titles;
    private Paint paint;
    private Path indicatorPath;
    private int startOffset;
    private int scrollOffset;
    private int tabWidth = 0;
    private int lineHeight = 0;
    /**
     * Integer division happens before the float multiply, so on a 1080px screen the cap is 360px.
     * The field initializer runs after the superclass constructor, so getContext is already
     * available.
     */
    private final int maxTabWidth = (int) (getScreenWidth() / 3 * 1.0f);
    private int visibleTabCount;
    private ViewPager viewPager;
    /**
     * Public as well as settable through setOnPageChangeListener; either way it receives every
     * pager event after the strip handles scrolls.
     */
    public PageChangeListener onPageChangeListener;
    private int normalLineColor = Color.WHITE;
    private int selectedLineColor = Color.WHITE;
    private int normalTextColor = 0xff666666;
    private int selectedTextColor = 0xff666666;
    private int tabBackgroundColor = Color.WHITE;
    private int lineColor = 0xffea5500;
    /**
     * 0 is a rectangle, 1 a triangle, 2 an arrow and 3 a line with a centre peak. Other values
     * build no path.
     */
    private int indicatorMode;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Attributes are read by position, so these indices must follow the order of the
        // ViewPagerIndicator styleable declaration. The defaults are 3 visible tabs and mode 0.
        visibleTabCount = array.getInt(7, 3);
        indicatorMode = array.getInt(2, 0);
        normalLineColor = array.getColor(0, normalLineColor);
        tabBackgroundColor = array.getColor(3, tabBackgroundColor);
        lineColor = array.getColor(4, lineColor);
        selectedLineColor = array.getColor(1, selectedLineColor);
        selectedTextColor = array.getColor(6, selectedTextColor);
        normalTextColor = array.getColor(5, normalTextColor);
        // Widths are divided by visibleTabCount throughout, so it must end up above zero. Zero and
        // negative values are replaced here.
        if (visibleTabCount <= 0) {
            visibleTabCount = 3;
        }

        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
        // Corners of every indicator path are rounded with a 4px radius.
        paint.setPathEffect(new CornerPathEffect(4));
    }

    /**
     * Coordinates are relative to a baseline at y 0 and grow upward through negative y. With
     * tabWidth 360, lineHeight is 30, and the triangle has a 60px base centred at x 180 with its
     * apex 30px above.
     */
    private void createTrianglePath() {
        lineHeight = tabWidth / 12;
        indicatorPath = new Path();
        indicatorPath.moveTo(tabWidth / 2 + lineHeight, 0);
        indicatorPath.lineTo(tabWidth / 2 - lineHeight, 0);
        indicatorPath.lineTo(tabWidth / 2, -lineHeight);
        indicatorPath.close();
    }

    /**
     * Builds exactly the same shape as the triangle mode.
     */
    private void createArrowPath() {
        lineHeight = tabWidth / 12;
        indicatorPath = new Path();
        indicatorPath.moveTo(tabWidth / 2 + lineHeight, 0);
        indicatorPath.lineTo(tabWidth / 2 - lineHeight, 0);
        indicatorPath.lineTo(tabWidth / 2, -lineHeight);
        indicatorPath.close();
    }

    /**
     * A bar as wide as the tab and lineHeight tall, sitting on the baseline.
     */
    private void createRectPath() {
        lineHeight = tabWidth / 12;
        indicatorPath = new Path();
        indicatorPath.moveTo(0, 0);
        indicatorPath.lineTo(0, -lineHeight);
        indicatorPath.lineTo(tabWidth, -lineHeight);
        indicatorPath.lineTo(tabWidth, 0);
        indicatorPath.close();
    }

    /**
     * A bar of half height with a small peak at the centre. With tabWidth 360 the bar is 15px tall
     * and the peak spans x 165 to 195, rising to 30px.
     */
    private void createIndicatorLine() {
        lineHeight = tabWidth / 12;
        indicatorPath = new Path();
        indicatorPath.moveTo(0, -lineHeight / 2);
        indicatorPath.lineTo(tabWidth / 2 - lineHeight / 2, -lineHeight / 2);
        indicatorPath.lineTo(tabWidth / 2, -lineHeight);
        indicatorPath.lineTo(tabWidth / 2 + lineHeight / 2, -lineHeight / 2);
        indicatorPath.lineTo(tabWidth, -lineHeight / 2);
        indicatorPath.lineTo(tabWidth, 0);
        indicatorPath.lineTo(0, 0);
        indicatorPath.close();
    }

    private View createTabView(String title) {
        TabView tabView = new TabView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // The width comes from the screen width, not this view's width; with 3 visible tabs on a
        // 1080px screen each tab is 360px.
        params.width = getScreenWidth() / visibleTabCount;
        tabView.setTitle(title);
        tabView.findViewById(R.id.tab_bottom_line_1).setBackgroundColor(normalLineColor);
        tabView.setTextColor(normalTextColor);
        tabView.setLayoutParams(params);
        tabView.findViewById(R.id.tab_item_layout).setBackgroundColor(tabBackgroundColor);

        return tabView;
    }

    /**
     * An out-of-range position gives a null child, which fails the instanceof check, so all tabs
     * are only reset.
     */
    private void highlightTab(int position) {
        resetTabColors();
        View view = getChildAt(position);
        if (view instanceof TabView) {
            ((TabView) view).setTextColor(selectedTextColor);
            view.findViewById(R.id.tab_bottom_line_1).setBackgroundColor(selectedLineColor);
        }
    }

    private void resetTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof TabView) {
                ((TabView) childView).setTextColor(normalTextColor);
                childView.findViewById(R.id.tab_bottom_line_1).setBackgroundColor(normalLineColor);
            }
        }
    }

    /**
     * Each tab selects the page at its own index, captured in finalI; viewPager must already be
     * set when a tab is clicked.
     */
    private void bindTabClickListeners() {
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final int finalI = i;
            View tabView = getChildAt(i);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI);
                }
            });
        }
    }

    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    /**
     * The canvas is moved to the indicator's x position and to 2px below the view's bottom, and
     * the path extends upward from there. The indicator is drawn before the children, so the tabs
     * draw on top of it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(startOffset + scrollOffset, getHeight() + 2);
        canvas.drawPath(indicatorPath, paint);
        canvas.restore();

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TabView) {
                // lineHeight stays 0 until the first onSizeChanged, and until then the tabs keep
                // their own bottom line height.
                if (lineHeight != 0) {
                    ((TabView) view).setBottomLineHeight(lineHeight);
                }
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // For tabs declared in XML, the weights are cleared so that the explicit screen-share
        // widths take effect.
        int tabCount = getChildCount();
        if (tabCount == 0) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.weight = 0;
            layoutParams.width = getScreenWidth() / visibleTabCount;
            view.setLayoutParams(layoutParams);
        }

        bindTabClickListeners();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Integer division comes first, so the float multiply adds nothing. For example, with w
        // 1080 and 4 visible tabs, tabWidth is 270 and startOffset is 0. With 2 visible tabs, 540
        // is capped to 360 and startOffset is 270 − 180 = 90, which centres the indicator in its
        // slot.
        tabWidth = (int) (w / visibleTabCount * 1.0f);
        tabWidth = Math.min(tabWidth, maxTabWidth);
        startOffset = w / visibleTabCount / 2 - tabWidth / 2;

        // The path is rebuilt on every size change because its dimensions depend on tabWidth.
        switch (indicatorMode) {
            case 0:
                createRectPath();
                break;
            case 1:
                createTrianglePath();
                break;
            case 2:
                createArrowPath();
                break;
            case 3:
                createIndicatorLine();
                break;
        }
    }

    /**
     * Example: with width 1080 and 4 visible tabs each slot is 270. At position 2 and offset 0.5
     * the indicator moves to 675. The strip scrolls only when the position is at least
     * visibleTabCount − 2, the page is mid-swipe and there are more tabs than fit, so here it
     * scrolls to (2 − 2)·270 + 135 = 135. With one visible tab, visibleTabCount − 2 is −1, and the
     * else branch scrolls by whole positions instead.
     */
    public void scroll(int position, float offset) {
        int childViewWidth = getWidth() / visibleTabCount;
        scrollOffset = (int) ((offset + position) * childViewWidth);

        if (position >= (visibleTabCount - 2) && offset > 0 && getChildCount() > visibleTabCount) {
            if (visibleTabCount != 1) {
                scrollTo((position - (visibleTabCount - 2)) * childViewWidth + (int) (offset * childViewWidth), 0);
            } else {
                scrollTo(position * childViewWidth + (int) (offset * childViewWidth), 0);
            }
        }

        invalidate();
    }

    public void setOnPageChangeListener(PageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * A null or empty list is ignored and the current tabs stay. Otherwise every child is replaced
     * and the click handlers are bound again.
     */
    public void setTabItemTitles(List<String> titles) {
        if (titles != null && titles.size() > 0) {
            removeAllViews();
            this.titles = titles;
            for (String title : this.titles) {
                View tabView = createTabView(title);
                addView(tabView);
            }

            bindTabClickListeners();
        }
    }

    /**
     * setOnPageChangeListener on the pager replaces any listener previously set through that same
     * method.
     */
    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);

                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }

                highlightTab(position);
                // Selecting one of the first pages that fit without scrolling returns the strip to
                // its start; with 4 visible tabs that covers positions 0 to 2.
                if (position <= visibleTabCount - 2) {
                    scrollTo(0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

        // The tab is highlighted directly so that it is marked even when the pager reports no
        // selection for this call.
        this.viewPager.setCurrentItem(position);
        highlightTab(position);
    }

    /**
     * This affects only sizes computed afterwards. The value must be above zero, since the
     * constructor's check does not run here.
     */
    public void setVisibleTabCount(int visibleTabCount) {
        this.visibleTabCount = visibleTabCount;
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

}
