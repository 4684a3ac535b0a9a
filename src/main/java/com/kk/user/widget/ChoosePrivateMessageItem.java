/*
 * A row view that inflates a layout holding a title, a main content text, a right-side text and a
 * right-side image, and adds that layout as its child. The two initLayout methods are preset
 * combinations. One sets the title, content and color; the other sets the title and color and
 * shows or hides the image. Passing null, or an empty title, to a text setter leaves the current
 * text as it is.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.replace.R;

public class ChoosePrivateMessageItem extends RelativeLayout {

    private Context context;
    private TextView contentView;
    private TextView rightContentView;
    private TextView titleView;
    private ImageView rightImageView;

    public ChoosePrivateMessageItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ChoosePrivateMessageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With a null parent, the layout params on the layout's root are not applied from XML; the
        // inflated tree is then nested inside this RelativeLayout.
        View inflate = View.inflate(this.context, R.layout.item_private_message, null);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_private_title);
        this.contentView = (TextView) inflate.findViewById(R.id.tv_private_content);
        this.rightContentView = (TextView) inflate.findViewById(R.id.tv_private_right_content);
        this.rightImageView = (ImageView) inflate.findViewById(R.id.iv_private_right);
        addView(inflate);
    }

    public String getContentText() {
        // The text is trimmed, and content that was never set gives an empty string.
        return this.contentView.getText().toString().trim();
    }

    public void initLayoutTypeOne(String title, String content, int contentColor) {
        setTitle(title);
        setContent(content);
        setContentColor(contentColor);
    }

    /**
     * This leaves the content text as it is.
     */
    public void initLayoutTypeTwo(String title, int contentColor, boolean isAudio) {
        setTitle(title);
        setContentColor(contentColor);
        setRightImageVisible(isAudio);
    }

    public void setContent(String content) {
        if (content == null) {
            return;
        }
        this.contentView.setText(content);
    }

    public void setContentColor(int color) {
        this.contentView.setTextColor(color);
    }

    public void setRightContent(String content) {
        if (content == null) {
            return;
        }
        this.rightContentView.setText(content);
    }

    public void setRightImageVisible(boolean isAudio){
        if (isAudio){
            this.rightImageView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the image's space in the layout, so the right side does not shift
            // when it is hidden.
            this.rightImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(String title) {
        // Unlike the other setters, this one also ignores an empty string.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.titleView.setText(title);
    }
}
