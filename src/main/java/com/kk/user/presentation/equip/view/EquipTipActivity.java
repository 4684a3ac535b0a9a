/*
 * Tip page whose only behavior is closing itself when the close image is tapped. The image is
 * looked up in findViews, and initData attaches the listener to it, so initData depends on
 * findViews having set closeButton.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.ImageView;

import com.kk.replace.R;
import com.kk.user.base.BaseActivity;

public class EquipTipActivity extends BaseActivity {

    private ImageView closeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equip_tip;
    }

    @Override
    protected void findViews() {
        super.findViews();
        closeButton = findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {
        super.initData();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
