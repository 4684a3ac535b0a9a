/*
 * Extends the confirmation dialog by inserting a message line and a hidden checkbox between the
 * title and the button row, which moves the button row to index 3. setContent fills every text for
 * one showing and unchecks the box. A listener can read isSkip in its callback, because the box
 * keeps its state after the dismiss that runs before the callback.
 */
package com.kk.user.presentation.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
public class TrialEndDialog extends ConfirmDialog {

    private final TextView contentView;
    private final CheckBox skipBox;

    public TrialEndDialog(Context context) {
        super(context);
        int padding = dp(16);
        // Larger title with smaller bottom padding, because the message line now follows it.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setPadding(padding, padding, padding, padding / 2);
        // 按钮文字只来自课程检查结果
        leftButton.setText(null);
        rightButton.setText(null);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(0xFF666666);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setPadding(padding, padding / 2, padding, padding);
        // Index 1 places the message directly under the title.
        content.addView(contentView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        skipBox = new CheckBox(context);
        skipBox.setTextColor(0xFF999999);
        skipBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        skipBox.setVisibility(View.GONE);
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Index 2 puts the checkbox after the message and before the buttons.
        content.addView(skipBox, 2, boxParams);
    }

    /**
     * title is shown when the entity gives none for this case.
     */
    public void setContent(boolean isFirst, String title, LiveClassCheckResponseEntity entity) {
        String dialogTitle = null;
        // A null entity leaves the message, buttons and checkbox as the last call set them; the
        // buttons stay blank if no entity was ever given.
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
        // An empty entity title falls back to the argument, e.g. with isFirst and an empty
        // skip_try_alert_title, title is shown.
        titleView.setText(TextUtils.isEmpty(dialogTitle) ? title : dialogTitle);
        // Cleared on each call so a tick from an earlier showing never carries over.
        skipBox.setChecked(false);
    }

    /**
     * 勾选了"跳过"（只在跳过试看时可勾选）
     */
    public boolean isSkip() {
        return skipBox.getVisibility() == View.VISIBLE && skipBox.isChecked();
    }

    public interface TrialDialogListener extends ConfirmDialogListener {
    }
}
