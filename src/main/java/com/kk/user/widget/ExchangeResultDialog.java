/*
 * Shows the outcome of an exchange in a borderless, transparent-backed dialog: a success or
 * failure icon, a title and, on failure only, a subtitle. Callers go through the static with() to
 * get a Builder, set values on its Params, and call create(), which builds the dialog from those
 * Params at once. The static builder slot links with(), create() and dismiss(), and dismiss() also
 * releases the view bindings.
 */
package com.kk.user.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kk.user.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @des 成交结果弹窗
 */

public class ExchangeResultDialog extends Dialog {
    /**
     * This one builder is shared by all callers until its create() runs. with() and dismiss() both
     * clear it, so a Builder must not be kept and reused after either call.
     */
    private static Builder builder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_result_icon)
    ImageView ivResultIcon;
    @BindView(R.id.tv_result_content)
    TextView tvResultContent;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    private Unbinder unbinder = null;

    /**
     * The no-title feature is requested before setContentView, since Android rejects window
     * feature requests once content has been added.
     */
    private ExchangeResultDialog(Params params) {
        super(params.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(params.context).inflate(R.layout.dialog_exchange_result, null);
        // Binding fills the four view fields, which applyParams needs.
        unbinder = ButterKnife.bind(this, view);
        this.setContentView(view);
        applyParams(params);
        if (params.result) {

        }
    }

    /**
     * The result flag picks the icon and whether the subtitle shows; title and content replace the
     * layout's text only when non-empty.
     */
    private void applyParams(Params params) {
        if (params.imageId != 0) {
            ivResultIcon.setBackground(ContextCompat.getDrawable(params.context, params.imageId));
        }
        if (params.result) {
            ivResultIcon.setBackground(ContextCompat.getDrawable(params.context, R.mipmap.popup_exchange_success2));
            tvSubTitle.setVisibility(View.GONE);
        } else {
            ivResultIcon.setBackground(ContextCompat.getDrawable(params.context, R.mipmap.popup_exchange_faile2));
            tvSubTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.title)) {
            tvResultContent.setText(params.title);
        }
        if (!TextUtils.isEmpty(params.content)) {
            tvSubTitle.setText(params.content);
        }
        // Only ever turns cancelling off; passing false keeps the Dialog defaults.
        if (params.unableTouchDismiss) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        // The close button goes through the overridden dismiss, so its cleanup runs too.
        ivClose.setOnClickListener(view -> dismiss());
    }


    /**
     * Each call gives a new Builder with its own Params.
     */
    public static Builder with(Context context) {
        if (builder != null) {
            builder.clear();
            builder = null;
        }

        if (builder == null) {
            builder = new Builder(context);
        }

        return builder;
    }

    /**
     * Besides closing, clears the shared builder and sets the bound view fields to null; nulling
     * unbinder makes a second dismiss skip unbind, which would otherwise throw for already-cleared
     * bindings.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (builder != null) {
            builder.clear();
            builder = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public static class Builder {
        private Params params;

        public Builder(Context context) {
            params = new Params();
            params.context = context;
        }

        public void clear() {
            params = null;
        }

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setOnclickListener(DialogClickCallback listener) {
            params.listener = listener;
            return this;
        }

        public Builder setUnableTouchDiss(boolean unableTouchDiss) {
            params.unableTouchDismiss = unableTouchDiss;
            return this;
        }

        /**
         * The shared slot is cleared only when it still holds this builder, so a newer builder
         * from a later with() stays in place.
         */
        public ExchangeResultDialog create() {
            if (builder == this) {
                builder = null;
            }
            return new ExchangeResultDialog(params);
        }

        /**
         * A null argument fails when unboxed into the boolean field.
         */
        public Builder setResult(Boolean result) {
            params.result = result;
            return this;
        }

        public Builder setImageId(int id) {
            params.imageId = id;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }
    }

    /**
     * Plain value holder read directly by the dialog; fields left unset keep Java defaults (0,
     * false, null).
     */
    public static class Params {
        private Context context;
        private int imageId;
        private boolean result;
        private String title;
        private String content;
        private DialogClickCallback listener;
        private boolean unableTouchDismiss;
    }
}
