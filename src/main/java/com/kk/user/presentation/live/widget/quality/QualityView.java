/*
 * Overlay that holds a vertical list of stream names. setQuality rebuilds the rows and colours the
 * current one, and showAtTop makes the overlay visible and, after layout, places the list above
 * the anchor. Tapping a row or the overlay's empty area hides it, and only a row other than the
 * current one reaches the listener.
 */
package com.kk.user.presentation.live.widget.quality;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.user.entity.live.LiveUrlEntity;

import java.util.List;

/**
 * 清晰度选择：在按钮上方列出各路直播地址的名称，当前清晰度高亮，点选后交给 OnQualityClickListener
 */
public class QualityView extends FrameLayout {

    private final LinearLayout listLayout;
    private OnQualityClickListener listener;

    public QualityView(Context context) {
        super(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(0xCC000000);
        // Sized to its content and positioned later with setX and setY.
        addView(listLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // 点空白处收起
        setOnClickListener(v -> hide());
        setVisibility(GONE);
    }

    public void setOnQualityClickListener(OnQualityClickListener listener) {
        this.listener = listener;
    }

    /**
     * currentQuality 是当前清晰度的名称（live_title）
     */
    public void setQuality(List<LiveUrlEntity> qualities, String currentQuality) {
        // Old rows are removed first, so a null list leaves the panel empty.
        listLayout.removeAllViews();
        if (qualities == null) {
            return;
        }
        int padding = dp(12);
        for (final LiveUrlEntity entity : qualities) {
            TextView item = new TextView(getContext());
            item.setText(entity.live_title);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Matched by title; TextUtils.equals treats two nulls as equal.
            item.setTextColor(TextUtils.equals(entity.live_title, currentQuality) ? 0xFFEA5504 : Color.WHITE);
            item.setOnClickListener(v -> {
                hide();
                // Tapping the current quality only closes the list.
                if (listener != null && !TextUtils.equals(entity.live_title, currentQuality)) {
                    listener.onQualityClick(entity);
                }
            });
            listLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 列表的底边对齐 anchor 的顶边，水平方向居中于 anchor
     */
    public void showAtTop(View anchor) {
        setVisibility(VISIBLE);
        // Posted so positions are read after the layout pass that follows becoming visible.
        post(() -> {
            int[] anchorPos = new int[2];
            int[] selfPos = new int[2];
            anchor.getLocationInWindow(anchorPos);
            getLocationInWindow(selfPos);
            // Measured at natural size so its width and height are known before the first layout
            // places it.
            listLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // E.g. with the anchor at x 500 and 100 wide, a list 200 wide and the overlay at 0: x
            // = 500 + (100 - 200) / 2 = 450; y is the anchor top minus the list height.
            float x = anchorPos[0] - selfPos[0] + (anchor.getWidth() - listLayout.getMeasuredWidth()) / 2f;
            float y = anchorPos[1] - selfPos[1] - listLayout.getMeasuredHeight();
            // Clamped at 0 so the list never starts left of or above the overlay; the right and
            // bottom edges are not clamped.
            listLayout.setX(Math.max(0, x));
            listLayout.setY(Math.max(0, y));
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnQualityClickListener {
        void onQualityClick(LiveUrlEntity entity);
    }
}
