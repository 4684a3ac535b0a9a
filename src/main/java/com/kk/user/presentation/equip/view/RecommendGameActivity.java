/*
 * Recommended-game screen from activity_recommend_game whose title bar has a left action showing a
 * "完成" toast and a code-built "跳过" text action on the right that shows its own toast.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

public class RecommendGameActivity extends BaseTitleActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_game;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Built in code so the title bar can carry a clickable text item; setTextSize(14) is in sp
        // and the padding is in pixels.
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.public_status_bar_text_color));
        tv.setTextSize(14);
        tv.setText("跳过");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("跳过");
            }
        });
        tv.setPadding(10, 10, 10, 10);

        // The title text is empty; the left view, its click handler and the right text view are
        // all attached through chained setters on the config.
        return new KKAppBar.TitleViewConfig("").setLeftViewResId(2131820785)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast("完成");
                    }
                })
                .setRightObject(tv);
    }
}
