/*
 * Shows a success page whose one invite text opens KKWebViewInnerActivity and then closes this
 * page. Going back from the web page therefore skips it.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.common.web.view.KKWebViewInnerActivity;
import com.kk.user.widget.KKAppBar;

public class TransferSuccessActivity extends BaseTitleActivity {

    @BindView(R.id.tv_invite)
    TextView mTvInvite;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_success;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mTvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TransferSuccessActivity.this, KKWebViewInnerActivity.class));
                finish();
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The title is a fixed literal string passed to the default title config, not a string
        // resource.
        return buildDefaultConfig("我的优惠券");
    }

}
