/*
 * Builds a two-button confirmation dialog in code: a white column with rounded corners holds the
 * title and a row of two equal buttons, set 280dp wide on a transparent window. Back presses and
 * outside taps are disabled, so a button or a direct dismiss call is the only way to close it.
 * Each button dismisses first, then calls the optional listener. Subclasses reach the title,
 * buttons and column through protected fields to insert extra rows.
 */
package com.kk.user.presentation.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 直播间的确认弹窗：标题加左右两个按钮（左"继续上课"，右"结束上课"），点任一按钮先关闭弹窗再回调。
 * TrialEndDialog 在标题和按钮之间加入内容和勾选框
 */
public class ConfirmDialog extends Dialog {

    /**
     * Protected so subclasses can restyle these views; content starts with the title at index 0
     * and the button row at index 1.
     */
    protected final TextView titleView;
    protected final TextView leftButton;
    protected final TextView rightButton;
    protected final LinearLayout content;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 16dp in pixels, e.g. 32px at density 2.0; the title uses twice this above and below.
        int padding = dp(16);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        content.setBackground(bg);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(padding, padding * 2, padding, padding * 2);
        titleView.setText("确定要结束上课吗？");
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = button(context, "继续上课", 0xFF999999);
        rightButton = button(context, "结束上课", 0xFFEA5504);
        // Zero width with weight 1 splits the row evenly between the two buttons, each 48dp high.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener may be null, in which case the button only closes the dialog.
        leftButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.leftClick();
        });
        rightButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.rightClick();
        });
        setContentView(content, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // Transparent so only the rounded white background shows, not the window's default
            // frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return button;
    }

    /**
     * 空标题保留默认文字
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    protected int dp(int value) {
        // The cast truncates toward zero: 8dp at density 1.5 gives 12px, while 7dp gives 10.5 and
        // becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public interface ConfirmDialogListener {
        void leftClick();

        void rightClick();
    }
}
