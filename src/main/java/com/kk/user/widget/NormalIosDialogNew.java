/*
 * Shows a dialog with an optional icon, title, message and up to two buttons, where each text can
 * carry its own color. All of these are set through a fluent builder: with() returns a new builder
 * whose setters each fill one params field and return the builder. create() passes the params to
 * the private constructor, which inflates the layout, binds the views with ButterKnife and applies
 * each setting. A button click runs the optional callback and then dismisses, and dismiss() also
 * unbinds, which leaves the view fields null.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;

public class NormalIosDialogNew extends Dialog {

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
    @BindView(R.id.iv_dialog_icon)
    ImageView mIvDialogIcon;

    /**
     * Kept until the first dismiss(), which unbinds and nulls it, so later dismiss() calls skip a
     * second unbind that would throw.
     */
    private Unbinder unbinder = null;
    /**
     * Not assigned by with(), so no static field keeps a caller's context alive.
     */
    private static NormalIosDialogNewBuilder sharedBuilder;
    private NormalIosDialogNew(NormalIosDialogNewParams params) {
        super(params.context);
        // 去标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(params.context).inflate(R.layout.dialog_title_normal_ios_new, null);
        // Binding must come before applyParams, which reads the view fields; ButterKnife.bind
        // looks up NormalIosDialogNew_ViewBinding and fills the fields from contentView.
        unbinder = ButterKnife.bind(this, contentView);
        setContentView(contentView);
        applyParams(params);
    }

    private void applyParams(NormalIosDialogNewParams params) {

        // imageId is a drawable resource id set as the icon's background, not as its image source,
        // and 0 hides the icon.
        if (params.imageId != 0) {
            mIvDialogIcon.setBackground(ContextCompat.getDrawable(params.context, params.imageId));
        } else {
            mIvDialogIcon.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(params.title)) {
            mTvTitle.setText(params.title);
            // Title and content colors are applied only when their text is shown, whereas the
            // button colors below apply even to a hidden button. Each is a color resource id, with
            // 0 meaning unset.
            if (params.titleColor != 0) {
                mTvTitle.setTextColor(ContextCompat.getColor(params.context, params.titleColor));
            }
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(params.content)) {
            // Content is forced visible when present, whatever the layout's default, and hidden
            // when null or empty.
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(params.content);
            if (params.contentColor != 0) {
                mTvContent.setTextColor(ContextCompat.getColor(params.context, params.contentColor));
            }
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

    private void bindListeners(NormalIosDialogNewParams params) {
        mBtnLeft.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // With no callback a click only dismisses. Otherwise the callback runs first,
                // while the views are still bound, and dismiss follows.
                if (params.listener == null) NormalIosDialogNew.this.dismiss();
                else {
                    params.listener.onLeftClick();
                    NormalIosDialogNew.this.dismiss();
                }
            }
        });

        mBtnRight.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (params.listener == null) NormalIosDialogNew.this.dismiss();
                else {
                    params.listener.onRightClick();
                    NormalIosDialogNew.this.dismiss();
                }
            }
        });
    }

    public static NormalIosDialogNewBuilder with(Context context) {
        if (sharedBuilder != null) {
            sharedBuilder.clear();
            sharedBuilder = null;
        }
        return new NormalIosDialogNewBuilder(context);
    }

    public static class NormalIosDialogNewBuilder {
        private NormalIosDialogNewParams params;
        public NormalIosDialogNewBuilder(Context context) {
            params = new NormalIosDialogNewParams();
            // This context becomes the dialog's context and is also used for inflation, color
            // lookups and the icon drawable.
            params.context = context;
        }

        public void clear() {
            // Drops params, and every setter and create() needs params, so none of them may be
            // called after this.
            params = null;
        }

        public NormalIosDialogNew create() {
            // Each create() reuses the same params object, so all dialogs made from one builder
            // share it.
            return new NormalIosDialogNew(params);
        }

        public NormalIosDialogNewBuilder setImageId(int imageId) {
            params.imageId = imageId;
            return this;
        }

        public NormalIosDialogNewBuilder setTitle(CharSequence title) {
            // Accepting a CharSequence lets styled text with spans reach setText, while content
            // and button labels take plain Strings.
            params.title = title;
            return this;
        }

        public NormalIosDialogNewBuilder setTitleColor(int titleColor) {
            params.titleColor = titleColor;
            return this;
        }

        public NormalIosDialogNewBuilder setContent(String content) {
            params.content = content;
            return this;
        }

        public NormalIosDialogNewBuilder setContentColor(int contentColor) {
            params.contentColor = contentColor;
            return this;
        }

        public NormalIosDialogNewBuilder setLeft(String leftStr) {
            params.left = leftStr;
            return this;
        }

        public NormalIosDialogNewBuilder setLeftColor(int leftColor) {
            params.leftColor = leftColor;
            return this;
        }

        public NormalIosDialogNewBuilder setOnclickListener(DialogClickCallback listener) {
            params.listener = listener;
            return this;
        }

        public NormalIosDialogNewBuilder setRight(String rightStr) {
            params.right = rightStr;
            return this;
        }

        public NormalIosDialogNewBuilder setRightColor(int rightColor) {
            params.rightColor = rightColor;
            return this;
        }

        public NormalIosDialogNewBuilder setUnableTouchDiss(boolean unable) {
            params.unableTouchDismiss = unable;
            return this;
        }
    }

    /**
     * The outer dialog and the builder read and write these private fields directly, as Java gives
     * nested classes shared private access.
     */
    public static class NormalIosDialogNewParams {
        private CharSequence title;
        private String content;
        private Context context;
        private String left;
        private String right;
        private boolean unableTouchDismiss;
        private int imageId;
        private int titleColor;
        private int contentColor;
        private int leftColor;
        private int rightColor;
        private DialogClickCallback listener;
    }
}
