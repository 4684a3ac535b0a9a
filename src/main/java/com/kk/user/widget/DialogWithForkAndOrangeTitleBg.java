/*
 * Builds a fixed-width dialog with a title, two optional subtitle and description pairs, and a
 * close icon. Callers get a Builder from build(), fill a Params object through its chained setters
 * and call create(). The constructor inflates the layout, binds the views with ButterKnife, sizes
 * the window and copies the Params values into the views. A static field holds the newest Builder,
 * and both build() and dismiss() clear it, which also drops that builder's Params. dismiss()
 * releases the view bindings only once.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;

/**
 * Describe: 头部为橙色背景的dialog
 */
public class DialogWithForkAndOrangeTitleBg extends Dialog {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle_one)
    TextView tvSubtitleOne;
    @BindView(R.id.tv_subdescription_one)
    TextView tvSubdescriptionOne;
    @BindView(R.id.tv_subtitle_two)
    TextView tvSubtitleTwo;
    @BindView(R.id.tv_subdescription_two)
    TextView tvSubdescriptionTwo;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;

    /**
     * Set by ButterKnife.bind in the Params constructor and nulled in dismiss(), so a repeated
     * dismiss() does not unbind a second time.
     */
    private Unbinder unbinder = null;

    /**
     * At most one Builder is kept at a time, until its create() runs. build() replaces it and
     * dismiss() clears it.
     */
    private static Builder builderInstance;

    public DialogWithForkAndOrangeTitleBg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public DialogWithForkAndOrangeTitleBg(final Params params) {
        super(params.context, R.style.dialog_net_fail);
        View view = LayoutInflater.from(params.context).inflate(R.layout
                .dialog_pop_ups_pure_white_bg, null);
        // Binding must come before bindContent, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        // Only the width changes, to 280 dp converted to pixels for this display; the other window
        // attributes are read and written back as they were.
        params1.width = DensityUtil.dpTopx(getContext(), 280);
        getWindow().setAttributes(params1);
        getWindow().setWindowAnimations(R.style.pop_up_window_nim);
        bindContent(params);
    }

    private void bindCancelClick() {
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each subtitle and description view is shown only when its text is non-null and non-empty,
     * and hidden otherwise; an empty title leaves whatever text the layout already has.
     */
    private void bindContent(Params params) {
        if (!TextUtils.isEmpty(params.getTitle()))
            tvTitle.setText(params.getTitle());
        if (!TextUtils.isEmpty(params.getSubTitleOne())) {
            tvSubtitleOne.setVisibility(View.VISIBLE);
            tvSubtitleOne.setText(params.getSubTitleOne());
        } else {
            tvSubtitleOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.getSubDescriptionOne())) {
            tvSubdescriptionOne.setVisibility(View.VISIBLE);
            tvSubdescriptionOne.setText(params.getSubDescriptionOne());
        } else {
            tvSubdescriptionOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.getSubTitleTwo())) {
            tvSubtitleTwo.setVisibility(View.VISIBLE);
            tvSubtitleTwo.setText(params.getSubTitleTwo());
        } else {
            tvSubtitleTwo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.getSubDescriptionTwo())) {
            tvSubdescriptionTwo.setVisibility(View.VISIBLE);
            tvSubdescriptionTwo.setText(params.getSubDescriptionTwo());
        } else {
            tvSubdescriptionTwo.setVisibility(View.GONE);
        }
        bindCancelClick();
    }

    public static Builder build(Context context) {
        // Any earlier builder still held here has its Params cleared, so a builder can be used
        // only until the next build() call; after that its setters and create() have no Params to
        // work with.
        if (builderInstance != null) {
            builderInstance.clear();
            builderInstance = null;
        }
        builderInstance = new Builder(context);
        return builderInstance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This also clears whatever builder build() currently holds, whichever dialog it was
        // started for, so create() any pending builder before dismissing an open dialog.
        if (builderInstance != null) {
            builderInstance.clear();
            builderInstance = null;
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

        /**
         * Drops the Params; after this the builder can be neither filled nor created.
         */
        public void clear() {
            params = null;
        }


        public Builder setClickListener(OnCloseListener listener) {
            params.setmClickListener(listener);
            return this;
        }


        public DialogWithForkAndOrangeTitleBg create() {

            DialogWithForkAndOrangeTitleBg dialog = new DialogWithForkAndOrangeTitleBg(params);
            // Leaving the static slot keeps a later build() or dismiss() from clearing this
            // builder; the new dialog has already read its Params in the constructor.
            if (builderInstance == this) {
                builderInstance = null;
            }
            return dialog;
        }

        public Builder setSubDescriptionOne(String text) {
            params.setSubDescriptionOne(text);
            return this;
        }

        public Builder setSubDescriptionTwo(String text) {
            params.setSubDescriptionTwo(text);
            return this;
        }

        public Builder setSubTitleOne(String text) {
            params.setSubTitleOne(text);
            return this;
        }

        public Builder setSubTitleTwo(String text) {
            params.setSubTitleTwo(text);
            return this;
        }

        public Builder setTitle(String title) {
            params.setTitle(title);
            return this;
        }

    }

    /**
     * Callback type stored in Params through setClickListener.
     */
    public interface OnCloseListener {
        void clickClose();
    }


    /**
     * Holds the values the Builder collects; the Builder constructor sets context, and the dialog
     * uses it for its theme and for inflating the layout.
     */
    public static class Params {

        private OnCloseListener clickListener;

        private String subDescriptionOne;
        private String subDescriptionTwo;
        private String title;

        public String getSubDescriptionOne() {
            return subDescriptionOne;
        }

        public void setSubDescriptionOne(String subDescriptionOne) {
            this.subDescriptionOne = subDescriptionOne;
        }

        public String getSubDescriptionTwo() {
            return subDescriptionTwo;
        }

        public void setSubDescriptionTwo(String subDescriptionTwo) {
            this.subDescriptionTwo = subDescriptionTwo;
        }

        public String getSubTitleOne() {
            return subTitleOne;
        }

        public void setSubTitleOne(String subTitleOne) {
            this.subTitleOne = subTitleOne;
        }

        public String getSubTitleTwo() {
            return subTitleTwo;
        }

        public void setSubTitleTwo(String subTitleTwo) {
            this.subTitleTwo = subTitleTwo;
        }

        private String subTitleOne;
        private String subTitleTwo;

        public OnCloseListener getmClickListener() {
            return clickListener;
        }

        public void setmClickListener(OnCloseListener mClickListener) {
            this.clickListener = mClickListener;
        }

        private Context context;


        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
