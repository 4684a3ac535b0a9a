/*
 * Keeps the dialog's content in fields set by one of the constructors and builds the real dialog
 * in onCreateDialog. That dialog is either a bare Dialog showing only a custom view or an
 * AlertDialog with any mix of title, item list or message, view and two buttons. Item and button
 * clicks are forwarded to the DialogClickListener when one is set. The configured flag separates
 * instances built with content from the no-argument instance the framework recreates, which has
 * nothing to show and removes itself. dismiss goes through the path that tolerates state loss.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.kk.user.callback.DialogClickListener;

/**
 * 通用确认框（DialogFragment）：标题、内容、列表项、确定/取消按钮，点击回调 DialogClickListener；
 * 也可以用 ActionSheetBuilder 放一个自定义 View（只有 View 时是一个无标题的对话框，可指定样式）。
 */
public class ConfirmDialog extends DialogFragment {

    private CharSequence title;
    private CharSequence message;
    private String[] items;
    private CharSequence positive;
    private CharSequence negative;
    private DialogClickListener listener;
    private View contentView;
    private int style;
    private boolean configured;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the fragment; it
     * leaves configured false.
     */
    public ConfirmDialog() {
    }

    public ConfirmDialog(CharSequence title, CharSequence message, CharSequence positive, CharSequence negative,
                         boolean cancelable, DialogClickListener listener) {
        // Passes null items, so the message is what gets shown.
        this(title, message, null, positive, negative, cancelable, listener);
    }

    public ConfirmDialog(CharSequence title, CharSequence message, String[] items, CharSequence positive,
                         CharSequence negative, boolean cancelable, DialogClickListener listener) {
        this.title = title;
        this.message = message;
        this.items = items;
        this.positive = positive;
        this.negative = negative;
        this.listener = listener;
        this.configured = true;
        // Cancelable is stored through DialogFragment, which applies it to the dialog for
        // back-press and outside-touch dismissal.
        setCancelable(cancelable);
    }

    /**
     * The builder path never sets message or items, so those stay null here.
     */
    public ConfirmDialog(ActionSheetBuilder builder) {
        this.title = builder.title;
        this.positive = builder.positive;
        this.negative = builder.negative;
        this.listener = builder.listener;
        this.contentView = builder.view;
        this.style = builder.style;
        this.configured = true;
        setCancelable(builder.cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // None of the fields are written to the Bundle, so a recreated instance has no content.
        if (!configured) {
            // 进程重建后没有内容可显示
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireActivity();
        if (contentView != null) {
            // A view can have only one parent, so one still attached elsewhere is removed from
            // that parent first; setContentView and setView would throw otherwise.
            detach(contentView);
        }
        // The bare Dialog is used only when the custom view is the sole content; any title, button
        // or item list switches to AlertDialog.
        if (contentView != null && title == null && positive == null && negative == null && items == null) {
            // A style of 0 means no theme was given, so the platform default applies.
            Dialog dialog = style != 0 ? new Dialog(context, style) : new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            return dialog;
        }
        AlertDialog.Builder builder = style != 0 ? new AlertDialog.Builder(context, style) : new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        // Items take precedence: with both items and a message set, only the list is shown.
        if (items != null) {
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemClick(dialog, which);
                    }
                }
            });
        } else if (message != null) {
            builder.setMessage(message);
        }
        if (contentView != null) {
            builder.setView(contentView);
        }
        if (positive != null) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPostiveClick(dialog, which);
                    }
                }
            });
        }
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNagetiveClick(dialog, which);
                    }
                }
            });
        }
        return builder.create();
    }

    private static void detach(View view) {
        // Only a ViewGroup parent can remove a child, so other parent types are left alone.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void dismiss() {
        // getFragmentManager is null when the fragment is not added, so nothing happens then;
        // dismissAllowingStateLoss avoids the exception after state has been saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 自定义对话框的参数。
     */
    public static class ActionSheetBuilder {
        /**
         * Strings from resource ids are resolved right away through this context, so only text
         * reaches the dialog.
         */
        private final Context context;
        private CharSequence title;
        private CharSequence positive;
        private CharSequence negative;
        private DialogClickListener listener;
        private View view;
        private int style;
        /**
         * Defaults to true, so a built dialog is cancelable unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setTitle(int resId) {
            this.title = context.getString(resId);
            return this;
        }

        public ActionSheetBuilder setPostive(int resId) {
            this.positive = context.getString(resId);
            return this;
        }

        public ActionSheetBuilder setNagtive(int resId) {
            this.negative = context.getString(resId);
            return this;
        }

        public ActionSheetBuilder setOnClickListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheetBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public ActionSheetBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog create() {
            return new ConfirmDialog(this);
        }
    }
}
