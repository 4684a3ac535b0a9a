/*
 * Builds a two-button dialog from values that NormalDialogBuilder gathers into one
 * NormalDialogParams. create() hands them to the private constructor, which inflates
 * dialog_normal, binds its views with ButterKnife, and shows or hides each part by whether its
 * text is empty. Empty content switches the body to an input box. Cancel calls onLeftClick.
 * Confirm calls onRightClickEditText in input mode only, then onRightClick. Both buttons dismiss
 * afterwards.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;

/**
 * 标题、内容（或输入框）和取消/确定两个按钮的对话框，用法同 NormalIosDialog：
 * NormalDialog.with(context).setTitle(..).setContent(..).setCancel(..).setConfirm(..)
 * .setOnclickListener(..).create().show()。没有内容时显示输入框，确定时把输入交给 onRightClickEditText。
 */
public class NormalDialog extends Dialog {

    TextView mTvTitle;
    EditText mEtInputMessage;
    Button mBtnCancel;
    View mIvDividerVer;
    Button mBtnConfirm;
    TextView mTvContent;

    private NormalDialog(final NormalDialogParams params) {
        super(params.context);
        // The no-title feature must be requested before setContentView; the window throws if it is
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own background shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_normal);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(params.title)) {
            mTvTitle.setText(params.title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        // Input mode is fixed once here: null or empty content, for example when setContent was
        // never called, shows the EditText instead of the text. The confirm handler reads this
        // final flag later.
        final boolean input = TextUtils.isEmpty(params.content);
        if (input) {
            mTvContent.setVisibility(View.GONE);
            mEtInputMessage.setVisibility(View.VISIBLE);
        } else {
            mTvContent.setText(params.content);
            mEtInputMessage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.cancel)) {
            mBtnCancel.setText(params.cancel);
        } else {
            // The shared vertical divider is hidden whenever either button is missing, so a single
            // remaining button has no divider beside it.
            mBtnCancel.setVisibility(View.GONE);
            mIvDividerVer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.confirm)) {
            mBtnConfirm.setText(params.confirm);
        } else {
            mBtnConfirm.setVisibility(View.GONE);
            mIvDividerVer.setVisibility(View.GONE);
        }
        // The dialog dismisses after the callback whether or not a listener was set.
        mBtnCancel.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (params.listener != null) {
                    params.listener.onLeftClick();
                }
                dismiss();
            }
        });
        mBtnConfirm.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (params.listener != null) {
                    // In input mode the typed text is delivered first, and onRightClick still
                    // fires after it. When content is set, only onRightClick runs.
                    if (input) {
                        params.listener.onRightClickEditText(mEtInputMessage.getText().toString());
                    }
                    params.listener.onRightClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Each call starts a fresh builder with its own params object.
     */
    public static NormalDialogBuilder with(Context context) {
        return new NormalDialogBuilder(context);
    }

    /**
     * Every setter returns this for chaining. create() may be called more than once, and each call
     * builds a new dialog from the same params object.
     */
    public static class NormalDialogBuilder {
        private final NormalDialogParams params = new NormalDialogParams();

        NormalDialogBuilder(Context context) {
            params.context = context;
        }

        public NormalDialogBuilder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public NormalDialogBuilder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        public NormalDialogBuilder setCancel(String cancel) {
            params.cancel = cancel;
            return this;
        }

        public NormalDialogBuilder setConfirm(String confirm) {
            params.confirm = confirm;
            return this;
        }

        public NormalDialogBuilder setOnclickListener(DialogClickCallback listener) {
            params.listener = listener;
            return this;
        }

        public NormalDialog create() {
            return new NormalDialog(params);
        }
    }

    /**
     * Any field left unset stays null. The constructor treats a null text as empty and hides that
     * part, and a null listener means the buttons only dismiss.
     */
    static class NormalDialogParams {
        Context context;
        CharSequence title;
        CharSequence content;
        String cancel;
        String confirm;
        DialogClickCallback listener;
    }
}
