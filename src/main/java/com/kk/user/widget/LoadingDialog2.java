/*
 * DialogFragment that shows a loading layout with one message line. The message is passed in the
 * arguments Bundle so it is there again when the fragment is re-created, and setMessage can change
 * it later.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.user.R;

/**
 * 加载中对话框：转圈和一行提示文字。
 */
public class LoadingDialog2 extends DialogFragment {
    private static final String KEY_MESSAGE = "message";
    private TextView messageView;
    private String message;

    public static LoadingDialog2 createDialogFragment(String message) {
        LoadingDialog2 dialog = new LoadingDialog2();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A message set through setMessage before the dialog is built wins over the arguments.
        // setMessage does not update the arguments, so after re-creation the original message
        // comes back.
        if (message == null && getArguments() != null) {
            message = getArguments().getString(KEY_MESSAGE);
        }
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading2);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This view exists only after onCreateDialog; the message is pushed into it right away.
        messageView = dialog.findViewById(R.id.tv_loading_message);
        showMessage();
        return dialog;
    }

    /**
     * 更换提示文字（对话框已显示时立即生效）。
     */
    public void setMessage(String message) {
        this.message = message;
        showMessage();
    }

    private void showMessage() {
        // Before the dialog is built the message is only stored, and it is shown once
        // onCreateDialog runs.
        if (messageView == null) {
            return;
        }
        messageView.setText(message);
        // A null or empty message hides the line, leaving only the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
