/*
 * Builds a collapsible section: a title bar with an arrow or a switch, above a content panel whose
 * height animates between 0 and its measured height. The arrow image's tag holds the open state as
 * a Boolean. It is set false at inflation and flipped by onArrowClick before each animation. The
 * open, close, reset and getSwitchStatus methods all read it. Title clicks and switch changes go
 * through SwitchChangeListener, whose return value decides whether the toggle happens; with no
 * listener set, neither one changes the panel.
 */
package com.kk.user.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.LogUtils;

public class ExpandableView extends FrameLayout {
    private ImageView arrowImage;
    private RelativeLayout titleLayout;
    private CustomSwitchButton switchButton;
    private ProgressBar loadingBar;
    private TextView titleView;
    private LinearLayout contentLayout;
    private LinearLayout rootLayout = null;
    /**
     * Set by setSwitchChangeListener; its boolean result gates each toggle coming from the title
     * or the switch.
     */
    private SwitchChangeListener switchChangeListener = null;

    public interface SwitchChangeListener {
        boolean onSwitchChangeListener(boolean b);
    }

    public ExpandableView(Context context) {
        this(context,null);
    }
    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }
    /**
     * Adds the child without re-measuring the panel. While the panel is open it keeps its last
     * animated fixed height, so resetContentPanal is needed to fit new children.
     */
    public void addViewToContainer(View view) {
        if (view != null) {
            contentLayout.addView(view);
        }
    }

    /**
     * Collapses only when the tag says open; onArrowClick(true) animates the height to 0.
     */
    public void closeContentPanal() {
        if ((boolean) arrowImage.getTag()) {
            onArrowClick((boolean) arrowImage.getTag());
        }
    }

    /**
     * 获得内容面板子控件个数
     */
    public int getContentLlChildCount() {
        int childCount = contentLayout.getChildCount();
        return childCount;
    }

    public boolean getSwitchButtonStatus() {
        return switchButton.isChecked();
    }

    /**
     * Reports the panel's open state from the tag, not the switch's checked state.
     */
    public boolean getSwitchStatus() {
        return (boolean) arrowImage.getTag();
    }

    /**
     * Checked means open: checked true calls onArrowClick(false), which expands. setChecked may
     * also fire the switch listener below if the state changes while the switch is visible.
     */
    public void initContentPanal(boolean openOrClose) {
        switchButton.setChecked(openOrClose);
        onArrowClick(!switchButton.isChecked());
    }

    public boolean isSwitchButtonClickable() {
        return switchButton.isClickable();
    }

    @NonNull
    private View inflateView(Context context) {
        // Inflated with a null root; initLayout then adds it as this FrameLayout's only child.
        View view = inflate(context, R.layout.expandable_title, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_expandableTitle_root);
        loadingBar = (ProgressBar) rootLayout.findViewById(R.id.pb_expandableTitle_loading);
        titleLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_expandableTitle);
        arrowImage = (ImageView) rootLayout.findViewById(R.id.iv_expandableTitle_arrow);
        switchButton = (CustomSwitchButton) rootLayout.findViewById(R.id.switchButton_title);
        // Open state starts false and the panel height starts at 0, so the section starts
        // collapsed.
        arrowImage.setTag(false);
        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_expandableTitle_content);
        titleView = (TextView) view.findViewById(R.id.tv_expandableTitle_title);
        contentLayout.getLayoutParams().height = 0;


        // The listener gets the current open state, and only a true return toggles the panel. For
        // example, with the panel open and the call accepted, onArrowClick(true) collapses it.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchChangeListener != null) {
                    boolean b = switchChangeListener.onSwitchChangeListener((boolean) arrowImage.getTag());
                    if (b) {
                        onArrowClick((boolean) arrowImage.getTag());
                    }
                }
            }
        });
        // Switch changes count only while the switch is visible. An accepted isChecked true calls
        // onArrowClick(false) and expands the panel.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchButton.getVisibility() == VISIBLE && switchChangeListener != null) {
                    boolean b = switchChangeListener.onSwitchChangeListener(isChecked);
                    if (b) {
                        onArrowClick(!isChecked);
                    }
                }
            }
        });

        // An empty listener still makes the panel clickable, so taps inside it are consumed by the
        // panel.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Starts in arrow mode with the switch invisible.
        setSwitchImageShow();

        if (switchButton.getVisibility() == VISIBLE) {
            onArrowClick(!switchButton.isChecked());
        }

        return view;
    }

    private void initLayout(Context context) {
        // Clears any earlier children so the inflated layout is the only one.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        addView(inflateView(context));
    }

    /**
     * 展开/收起点击事件
     */
    public void onArrowClick(boolean isOpen) {
        // The argument is the state before the click. True collapses from the current measured
        // height to 0; false expands to the height returned by measureContentHeight.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        int start = contentLayout.getMeasuredHeight();
        int end;
        if (isOpen) {
            // The tag flips before the animation starts, so a call made during the 300 ms run
            // already sees the new state.
            arrowImage.setTag(false);
            end = 0;
        } else {
            arrowImage.setTag(true);
            end = measureContentHeight();
        }

        LogUtils.i("----height:" + end);

        // The panel stays disabled until onAnimationEnd. That callback also picks the arrow
        // drawable from the tag: ic_expand when open, ic_close when closed.
        contentLayout.setEnabled(false);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated height into the shared params and reapplies them,
                // so the panel lays out again at that height.
                Integer h = (Integer) valueAnimator.getAnimatedValue();
                params.height = h;
                contentLayout.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                contentLayout.setEnabled(true);
                boolean tag = (boolean) arrowImage.getTag();
                arrowImage.setImageResource(tag ? R.drawable.ic_expand : R.drawable.ic_close);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public void openContentPanal() {
        // Expands only when closed; onArrowClick(false) takes the expand branch.
        if (!(boolean) arrowImage.getTag()) {
            onArrowClick((boolean) arrowImage.getTag());
        }
    }

    /**
     * 移除内容面板所有view
     */
    public void removeAllViewFromContainer() {
        if (contentLayout!=null){
            contentLayout.removeAllViews();
        }
    }

    /**
     * Runs only while open. The first call collapses and sets the tag false, so the second call
     * reads the new tag and expands again. It expands to a freshly measured height that includes
     * any children added or removed since.
     */
    public void resetContentPanal() {
        if ((boolean) arrowImage.getTag()) {
            onArrowClick((boolean) arrowImage.getTag());
            onArrowClick((boolean) arrowImage.getTag());
        }
    }

    /**
     * 设置等待条显示状态
     */
    public void setLoadingBarVisibility(int visibility) {
        loadingBar.setVisibility(visibility);
    }
    public void setSwitchButtonClickable(boolean b) {
        switchButton.setSwitchClickable(b);
    }
    /**
     * The arrow is made INVISIBLE rather than GONE, so it still keeps its space in the title.
     */
    public void setSwitchButtonShow() {
        switchButton.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setSwitchChangeListener(SwitchChangeListener switchChangeListener) {
        if (this.switchChangeListener == null) {
            this.switchChangeListener = switchChangeListener;
        }
    }

    public void setSwitchImageShow() {
        switchButton.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置按钮显示状态
     */
    public void setSwitchVisibility(int visibility) {
        // Changes only the arrow image, never the switch button.
        arrowImage.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
    /**
     * 设置标题背景
     */
    public void setTitleBackgroundColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setTitleBackgroundResource(int backgroundResource) {
        titleLayout.setBackgroundResource(backgroundResource);
    }

    /**
     * 设置标题是否可以点击
     */
    public void setTitleClickable(boolean isClickable) {
        titleLayout.setClickable(isClickable);
    }
    /**
     * 设置标题的对齐方式
     * 例如 ： 文本居左  Gravity.LEFT|Gravity.CENTER_VERTICAL
     */
    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    /**
     * 设置标题样式,文字为白色
     */
    public void setTitleStyle(boolean isFirstLevelTitle) {
        // Text becomes white and 16 sp for both title levels.
        titleView.setTextColor(getResources().getColor(R.color.mainWhite));
        if (!isFirstLevelTitle) {
            // Second-level titles get new wrap-content params, with a 10 dp left margin but 10 raw
            // pixels at top and bottom.
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.setMargins(DensityUtil.dpTopx(getContext(), 10), 10, 0, 10);
            titleView.setLayoutParams(titleLayoutParams);
        }
        titleView.setTextSize(16);
    }

    /**
     * Sets the panel to WRAP_CONTENT and measures it at exactly its current laid-out width, with
     * height capped at 20000 px. The animator then overwrites the height from its first frame. If
     * the panel has not been laid out yet, its width is 0 and its children are measured at zero
     * width.
     */
    private int measureContentHeight() {
        int measuredHeight = 0;

        int childWidth = contentLayout.getWidth();
        contentLayout.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;


        int parentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(20000, MeasureSpec.AT_MOST);

        contentLayout.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
        measuredHeight = contentLayout.getMeasuredHeight();

        return measuredHeight;
    }
}
