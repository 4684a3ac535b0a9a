/*
 * Bottom popup for typing a danmaku line, tied to an optional LiveDanmuView. showAtAnchor pauses
 * the danmaku, shows the row, focuses the field and asks for the keyboard. Every close, whether
 * from the done text, the keyboard action or an outside tap, goes through the overridden dismiss,
 * which hides the keyboard and resumes the danmaku. The text is kept between showings.
 */
package com.kk.user.presentation.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 弹幕输入框：贴在屏幕底部，弹出时打开键盘并暂停弹幕，点"完成"或键盘的发送键收起。
 * 收起后由调用方通过 getInputText 取走输入的文字。
 */
public class DanmakuInputPopup extends PopupWindow {

    /**
     * LengthFilter cuts input beyond 30 characters, counted as Java chars.
     */
    private static final int MAX_LENGTH = 30;
    private final EditText editText;
    private final LiveDanmuView danmuView;

    public DanmakuInputPopup(Context context, LiveDanmuView danmuView) {
        super(context);
        this.danmuView = danmuView;
        int padding = dp(context, 8);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        editText = new EditText(context);
        editText.setHint("说点什么吧");
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Send and done both close the popup and consume the action; any other action returns
        // false and is left to the editor.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                dismiss();
                return true;
            }
            return false;
        });
        // Width 0 with weight 1 lets the field take all the space left beside the done text.
        content.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView done = new TextView(context);
        done.setText("完成");
        done.setTextColor(0xFFEA5504);
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        done.setPadding(padding * 2, padding, padding, padding);
        done.setOnClickListener(v -> dismiss());
        content.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable is needed for the field to receive keyboard input; with outside touch on and a
        // background set, taps outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resize mode shrinks the window above the keyboard so the bottom row stays visible.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * 在 anchor 所在窗口的底部弹出并打开键盘；输入过的文字保留
     */
    public void showAtAnchor(View anchor) {
        // 输入期间弹幕暂停
        if (danmuView != null) {
            danmuView.onPause();
        }
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        editText.requestFocus();
        // The cursor goes to the end, so text kept from a previous showing is continued rather
        // than overwritten.
        editText.setSelection(editText.getText().length());
        // Deferred one message so the popup's window exists and has focus when the keyboard is
        // requested.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the field still has the window token
        // this call needs.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.dismiss();
        // 收起后弹幕继续滚动
        if (danmuView != null) {
            danmuView.onResume();
        }
    }

    public String getInputText() {
        // Trimmed, so input of only whitespace yields an empty string; the field itself is not
        // cleared.
        return editText.getText().toString().trim();
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
