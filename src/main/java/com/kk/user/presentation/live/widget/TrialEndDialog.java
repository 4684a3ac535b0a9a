package com.kk.user.presentation.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.user.entity.live.LiveClassCheckResponseEntity;

/**
 * 试看结束（或主动跳过试看）弹窗。文字都来自课程检查结果：
 * 跳过试看时（isFirst）标题用 skip_try_alert_title，并可勾选 skip_check_text；
 * 试看结束时标题用 try_over_alert_title。左按钮 try_over_alert_left，右按钮 try_over_alert_right。
 * 点按钮先关闭弹窗再回调；isSkip 给出勾选状态。
 */
public class TrialEndDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final CheckBox skipBox;
    private final TextView leftButton;
    private final TextView rightButton;
    private TrialDialogListener listener;

    public TrialEndDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int padding = dp(16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        content.setBackground(bg);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(padding, padding, padding, padding / 2);
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(0xFF666666);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setPadding(padding, padding / 2, padding, padding);
        content.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        skipBox = new CheckBox(context);
        skipBox.setTextColor(0xFF999999);
        skipBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        skipBox.setVisibility(View.GONE);
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(skipBox, boxParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = button(context, 0xFF999999);
        rightButton = button(context, 0xFFEA5504);
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView button(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return button;
    }

    /**
     * title is shown when the entity gives none for this case.
     */
    public void setContent(boolean isFirst, String title, LiveClassCheckResponseEntity entity) {
        String dialogTitle = null;
        if (entity != null) {
            dialogTitle = isFirst ? entity.skip_try_alert_title : entity.try_over_alert_title;
            contentView.setText(entity.try_status_text);
            contentView.setVisibility(TextUtils.isEmpty(entity.try_status_text) ? View.GONE : View.VISIBLE);
            leftButton.setText(entity.try_over_alert_left);
            rightButton.setText(entity.try_over_alert_right);
            if (isFirst && !TextUtils.isEmpty(entity.skip_check_text)) {
                skipBox.setText(entity.skip_check_text);
                skipBox.setVisibility(View.VISIBLE);
            } else {
                skipBox.setVisibility(View.GONE);
            }
        }
        titleView.setText(TextUtils.isEmpty(dialogTitle) ? title : dialogTitle);
        skipBox.setChecked(false);
    }

    /**
     * 勾选了"跳过"（只在跳过试看时可勾选）
     */
    public boolean isSkip() {
        return skipBox.getVisibility() == View.VISIBLE && skipBox.isChecked();
    }

    public void setDialogListener(TrialDialogListener listener) {
        this.listener = listener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public interface TrialDialogListener {
        void leftClick();

        void rightClick();
    }
}
