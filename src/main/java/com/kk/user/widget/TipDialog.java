/*
 * Dialog with an icon and a title picked by type, plus a text set through setContent. onCreate
 * inflates dialog_tip, and the confirm button or a touch outside closes it.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.user.R;

/**
 * 签到奖励提示弹窗。type 1：集满一个大礼包（里程碑位置），type 2：到达一个普通签到位置。
 * 点“知道了”或弹窗外关闭。
 */
public class TipDialog extends Dialog {

    private final int type;
    private String content;
    private TextView contentView;

    public TipDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
        ImageView iconView = findViewById(R.id.tip_dialog_icon);
        TextView titleView = findViewById(R.id.tip_dialog_title);
        contentView = findViewById(R.id.tip_dialog_content);
        // Only type 1 gets the gift icon and title; every other value, not just 2, gets the
        // sign-in ones.
        if (type == 1) {
            iconView.setImageResource(R.drawable.tab_red_big_done);
            titleView.setText(R.string.tip_dialog_title_gift);
        } else {
            iconView.setImageResource(R.drawable.shape_ellipse_yellow);
            titleView.setText(R.string.tip_dialog_title_sign);
        }
        // Shows the content stored before show; a null content leaves the text empty.
        contentView.setText(content);
        findViewById(R.id.tip_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 可在 show 之前或之后设置
     */
    public void setContent(String content) {
        // Before onCreate only the field is stored, because contentView is still null; onCreate
        // then applies it.
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }
}
