/*
 * Rejects inserted text that holds characters outside an allowed set. A TextWatcher snapshots the
 * text before each change and checks insertions of two or more chars afterwards. On a hit it shows
 * a toast and puts the snapshot back. The isRestoring flag marks the watcher's own setText, so the
 * callback that follows is skipped and clears the flag.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;

public class ForbidEmojiEditText extends EditText {
    private String lastText;
    private int lastSelection;
    private boolean isRestoring;

    public ForbidEmojiEditText(Context context) {
        super(context);
        addTextWatcher();
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextWatcher();
    }

    private void addTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The snapshot is skipped during a restore, so the rejected text never becomes
                // lastText.
                if (!isRestoring) {
                    lastSelection = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isRestoring) {
                    // Single-char inserts are not checked. A supplementary character such as an
                    // emoji takes two chars (a surrogate pair), so it does reach the check.
                    if (count >= 2 && containsEmoji(s.toString().substring(start, start + count))) {
                        // emoji表情或者双字节字符
                        isRestoring = true;
                        ToastUtil.showToast(getContext().getString(R.string.coupon_verify_code_err));
                        // setText calls this watcher again, and the else branch then resets
                        // isRestoring. The cursor is placed at the end of the restored text.
                        setText(lastText);
                        Editable edit = getText();
                        if (edit instanceof Spannable) {
                            Spannable s1 = edit;
                            Selection.setSelection(s1, s1.length());
                        }
                    }
                } else {
                    isRestoring = false;
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns true at the first disallowed char; an empty string gives false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Allowed chars are NUL, tab, LF, CR, 0x20 to 0xD7FF, and 0xE000 to 0xFFFD. Surrogate halves
     * 0xD800 to 0xDFFF and the other control chars fail.
     */
    private static boolean isValidChar(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
