/*
 * Builds a white title bar in code with three parts at the same bar height: a left row holding a
 * back arrow, a centre frame holding the title, and a right row for actions. setTitleConfig
 * rebuilds the left and right rows from a TitleViewConfig, choosing custom views, a text label or
 * the back arrow for the left side. setCenterMenu swaps the title for an inflated layout. The last
 * config is kept so setToolbarTitle can write a new title back into it.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.tool.util.DensityUtil;
import com.kk.user.R;

/**
 * 页面顶部的标题栏：左边返回键（或自定义的左侧控件），中间标题（或自定义的中间菜单），右边自定义控件。
 * 内容由 TitleViewConfig 决定。
 */
public class KKAppBar extends FrameLayout {

    private LinearLayout leftLayout;
    private ImageView backView;
    private TextView titleView;
    private FrameLayout centerLayout;
    private View centerMenu;
    private LinearLayout rightLayout;
    private TitleViewConfig config;

    public KKAppBar(Context context) {
        this(context, null);
    }

    public KKAppBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KKAppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // The 48 dp bar height is also the width and height of the back button, giving a square
        // tap target.
        int height = DensityUtil.dpTopx(context, 48);
        int padding = DensityUtil.dpTopx(context, 12);
        setMinimumHeight(height);

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        backView = new ImageView(context);
        backView.setId(R.id.iv_back);
        backView.setImageResource(R.drawable.kk_ic_back);
        // The 12 dp padding insets the arrow icon inside its square.
        backView.setPadding(padding, padding, padding, padding);
        backView.setContentDescription(context.getString(R.string.kk_app_bar_back));
        leftLayout.addView(backView, new LinearLayout.LayoutParams(height, height));
        addView(leftLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        centerLayout = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setId(R.id.tv_bar_title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        centerLayout.addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER);
        // Equal margins of bar height plus padding on both sides keep the title centred on the bar
        // rather than between the side rows, and give the ellipsized title a fixed width.
        centerParams.leftMargin = height + padding;
        centerParams.rightMargin = height + padding;
        addView(centerLayout, centerParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // Only a right padding, so the last action sits 12 dp from the edge.
        rightLayout.setPadding(0, 0, padding, 0);
        addView(rightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * 按配置设置标题、左右两侧的控件和返回键的点击。
     */
    public void setTitleConfig(TitleViewConfig config) {
        // Stored before the null check: a null config leaves the views unchanged but stops
        // setToolbarTitle from writing into the previous config.
        this.config = config;
        if (config == null) {
            return;
        }
        titleView.setText(config.title == null ? "" : config.title);
        // This also removes the back arrow, which is added again only in the final branch below.
        leftLayout.removeAllViews();
        // Priority is non-empty leftViews, then leftViewResId, then the back arrow; an empty array
        // falls through to the next choice.
        if (config.leftViews != null && config.leftViews.length > 0) {
            for (View view : config.leftViews) {
                addChild(leftLayout, view);
            }
        } else if (config.leftViewResId != 0) {
            TextView leftText = new TextView(getContext());
            leftText.setText(config.leftViewResId);
            leftText.setTextColor(Color.BLACK);
            leftText.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtil.dpTopx(getContext(), 12);
            leftText.setPadding(padding, 0, padding, 0);
            // The text label gets the same listener the back arrow would have had.
            leftText.setOnClickListener(config.clickListener);
            leftLayout.addView(leftText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // A removed view keeps its layout params, so the arrow comes back with the square size
            // set in init.
            leftLayout.addView(backView);
            backView.setOnClickListener(config.clickListener);
            // INVISIBLE rather than GONE, so the left slot keeps its width when there is no
            // listener.
            backView.setVisibility(config.clickListener == null ? View.INVISIBLE : View.VISIBLE);
        }
        // Rebuilt on every call; null rightViews leave the right row empty.
        rightLayout.removeAllViews();
        if (config.rightViews != null) {
            for (View view : config.rightViews) {
                addChild(rightLayout, view);
            }
        }
    }

    private static void addChild(LinearLayout parent, View view) {
        // Null entries in the arrays are skipped.
        if (view == null) {
            return;
        }
        // A view that still has a parent cannot be added elsewhere, so it is detached first; this
        // lets the same views be passed in again on a later call.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // the bar is white: an action written in white or near-white text takes the title's colour
        if (view instanceof TextView && Color.luminance(((TextView) view).getCurrentTextColor()) > 0.9f) {
            ((TextView) view).setTextColor(Color.BLACK);
        }
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getToolbarTitle() {
        // Never returns null; an absent text gives "".
        return titleView.getText() == null ? "" : titleView.getText().toString();
    }

    public void setToolbarTitle(String title) {
        // Changes the text even while setCenterMenu has hidden the title; visibility is not
        // restored here.
        titleView.setText(title);
        if (config != null) {
            // Keeps the stored config in step, so its title field reflects what is shown.
            config.title = title;
        }
    }

    public void setToolbarTitle(int resId) {
        setToolbarTitle(getContext().getString(resId));
    }

    /**
     * 用 layoutId 的布局替换中间的标题。
     */
    public void setCenterMenu(Context context, int layoutId) {
        // Removing the previous menu keeps repeated calls from stacking layouts.
        if (centerMenu != null) {
            centerLayout.removeView(centerMenu);
        }
        // Inflating against centerLayout without attaching lets the layout's root attributes
        // resolve; it is then added with explicit centred params.
        centerMenu = LayoutInflater.from(context).inflate(layoutId, centerLayout, false);
        // The title stays hidden from here on; nothing in this class shows it again.
        titleView.setVisibility(View.GONE);
        centerLayout.addView(centerMenu, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public View getCenterMenu() {
        return centerMenu;
    }

    /**
     * 标题栏的内容：标题、返回键的点击、左侧控件（设置后代替返回键）、右侧控件。
     */
    public static class TitleViewConfig {
        /**
         * Public and mutable: setToolbarTitle overwrites title on the config last passed to
         * setTitleConfig.
         */
        public String title;
        public View.OnClickListener clickListener;
        public View[] leftViews;
        public View[] rightViews;
        /** 不为 0 时左边显示这段文字（字符串资源）代替返回图标 */
        public int leftViewResId;

        public TitleViewConfig() {
        }

        public TitleViewConfig(String title) {
            this.title = title;
        }

        public TitleViewConfig setLeftOnClickListener(View.OnClickListener listener) {
            // Used for both the back arrow and the text label chosen by leftViewResId.
            this.clickListener = listener;
            return this;
        }

        public TitleViewConfig setLeftViews(View... views) {
            this.leftViews = views;
            return this;
        }

        public TitleViewConfig setLeftViewResId(int resId) {
            this.leftViewResId = resId;
            return this;
        }

        /**
         * Sets the views placed in the right row, in array order.
         */
        public TitleViewConfig setRightObject(View... views) {
            this.rightViews = views;
            return this;
        }
    }
}
