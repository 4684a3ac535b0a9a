/*
 * Shows a dialog with an optional title, message and up to two buttons, configured through a
 * fluent builder. with() returns a new builder whose setters each fill one field of a params
 * object and return the builder, and create() passes that params object to the private
 * constructor. The constructor inflates the layout, binds the views with ButterKnife and applies
 * the params. A click on either button runs the optional callback and then dismisses, and
 * dismiss() also unbinds, which leaves the view fields null.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;

public class NormalIosDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_dialog_down)
    Button mBtnRight;
    @BindView(R.id.iv_divider_ver)
    View mIvDividerVer;
    @BindView(R.id.btn_dialog_up)
    Button mBtnLeft;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Kept until the first dismiss(), which unbinds and nulls it, so later dismiss() calls skip a
     * second unbind that would throw.
     */
    private Unbinder unbinder = null;
    /**
     * with() does not store its builder here, so no static field keeps the caller's context
     * alive; each builder stays usable for as long as its caller holds it.
     */
    private static NormalIosDialogBuilder sharedBuilder;
    private NormalIosDialog(NormalIosDialogParams params) {
        super(params.context);
        // 去标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(params.context).inflate(R.layout.dialog_title_normal_ios, null);
        // Binding must come before applyParams, which reads the view fields; ButterKnife.bind
        // looks up NormalIosDialog_ViewBinding and fills the fields from contentView.
        unbinder = ButterKnife.bind(this, contentView);
        setContentView(contentView);
        applyParams(params);
    }

    private void applyParams(NormalIosDialogParams params) {
        // TextUtils.isEmpty treats null and "" alike, so an unset title hides the title view.
        if(!TextUtils.isEmpty(params.title)) {
            mTvTitle.setText(params.title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(params.content)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(params.content);
        } else {
            mTvContent.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(params.left)) {
            mBtnLeft.setText(params.left);
        } else {
            // Either missing label hides the one vertical divider. setLeft("Cancel") with no right
            // label leaves a single button and no divider, and with both labels empty no button is
            // shown at all.
            mBtnLeft.setVisibility(View.GONE);
            mIvDividerVer.setVisibility(View.GONE);
        }

        // Colors are color resource ids resolved through ContextCompat.getColor. A value of 0
        // means unset, so the layout's text color stays, and the color is applied even when the
        // button is hidden.
        if (params.leftColor != 0) {
            mBtnLeft.setTextColor(ContextCompat.getColor(params.context, params.leftColor));
        }

        if(!TextUtils.isEmpty(params.right)) {
            mBtnRight.setText(params.right);
        } else {
            mBtnRight.setVisibility(View.GONE);
            mIvDividerVer.setVisibility(View.GONE);
        }

        if (params.rightColor != 0) {
            mBtnRight.setTextColor(ContextCompat.getColor(params.context, params.rightColor));
        }
        // Only true changes anything here: it blocks both back-key and outside-touch cancel, while
        // false keeps the Dialog's existing settings.
        if(params.unableTouchDismiss) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        // The listeners read params.listener at click time, and params is the builder's own
        // object. A setOnclickListener call on the builder after create() therefore still changes
        // which callback runs.
        bindListeners(params);
    }

    /**
     * Any dismissed dialog clears the shared builder if one is set.
     */
    @Override
    public void dismiss() {
        // After this the view fields are null, so nothing may touch them on a dismissed dialog.
        super.dismiss();
        if (sharedBuilder != null) {
            sharedBuilder.clear();
            sharedBuilder = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void bindListeners(NormalIosDialogParams params) {
        mBtnLeft.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // With no callback a click only dismisses. Otherwise the callback runs first,
                // while the views are still bound, and dismiss follows.
                if (params.listener == null) NormalIosDialog.this.dismiss();
                else {
                    params.listener.onLeftClick();
                    NormalIosDialog.this.dismiss();
                }
            }
        });

        mBtnRight.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (params.listener == null) NormalIosDialog.this.dismiss();
                else {
                    params.listener.onRightClick();
                    NormalIosDialog.this.dismiss();
                }
            }
        });
    }

    public static NormalIosDialogBuilder with(Context context) {
        if (sharedBuilder != null) {
            sharedBuilder.clear();
            sharedBuilder = null;
        }
        return new NormalIosDialogBuilder(context);
    }

    public static class NormalIosDialogBuilder {
        private NormalIosDialogParams params;
        public NormalIosDialogBuilder(Context context) {
            params = new NormalIosDialogParams();
            // This context becomes the dialog's context and is also used for inflation and color
            // lookups.
            params.context = context;
        }

        public void clear() {
            // Drops params, and every setter and create() needs params, so none of them may be
            // called after this.
            params = null;
        }

        public NormalIosDialog create() {
            // Each create() reuses the same params object, so all dialogs made from one builder
            // share it.
            return new NormalIosDialog(params);
        }

        public NormalIosDialogBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        public NormalIosDialogBuilder setContentType(int contentType) {
            params.contentType = contentType;
            return this;
        }

        public NormalIosDialogBuilder setContent(String content) {
            params.content = content;
            return this;
        }

        public NormalIosDialogBuilder setLeft(String leftStr) {
            params.left = leftStr;
            return this;
        }

        public NormalIosDialogBuilder setLeftColor(int leftColor) {
            params.leftColor = leftColor;
            return this;
        }

        public NormalIosDialogBuilder setOnclickListener(DialogClickCallback listener) {
            params.listener = listener;
            return this;
        }

        public NormalIosDialogBuilder setRight(String rightStr) {
            params.right = rightStr;
            return this;
        }

        public NormalIosDialogBuilder setRightColor(int rightColor) {
            params.rightColor = rightColor;
            return this;
        }

        public NormalIosDialogBuilder setUnableTouchDiss(boolean unable) {
            params.unableTouchDismiss = unable;
            return this;
        }
    }

    /**
     * The outer dialog and the builder read and write these private fields directly, as Java gives
     * nested classes shared private access.
     */
    public static class NormalIosDialogParams {
        private String title;
        private String content;
        private int contentType;
        private Context context;
        private String left;
        private int leftColor;
        private String right;
        private int rightColor;
        private boolean unableTouchDismiss;
        private DialogClickCallback listener;
    }
}
