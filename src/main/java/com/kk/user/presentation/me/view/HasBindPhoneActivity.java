/*
 * Shows the phone number passed in the "tele" extra and links to ChangeBindPhoneActivity for
 * changing it. The page closes itself when an event with code 10 reaches onEventMain.
 * startHasBindPhoneActivity builds the intent with the extra key that initData reads back.
 */
package com.kk.user.presentation.me.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.widget.KKAppBar;

public class HasBindPhoneActivity extends BaseTitleActivity {

    @BindView(R.id.tv_tele)
    TextView tvTele;

    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;

    //当前手机号码

    private String phone;

    /**
     * Puts the number under "tele", the only key initData looks up.
     */
    public static void startHasBindPhoneActivity(Context context,String phone){
        Intent intent = new Intent(context,HasBindPhoneActivity.class);
        intent.putExtra("tele",phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.has_bind_phone));
    }

    @Override
    protected void initData() {
        super.initData();
        phone = getIntent().getStringExtra("tele");
        // Without the extra, neither the number text nor the click listener is set, so the change
        // link stays inert.
        if (phone == null)
            return;
        tvChangePhone.setOnClickListener(changePhoneClickListener);
        tvTele.setText(phone);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Only code 10 is acted on, and every other code gets just the base class handling from
        // the super call.
        switch (message.code) {
            case 10:
                finish();
                break;
        }
    }

    /**
     * This is a field initializer, so it already exists when initData attaches it. The id switch
     * opens the change screen only for tv_change_phone.
     */
    private KKClickListener changePhoneClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_change_phone:
                    startActivity(new Intent(HasBindPhoneActivity.this, ChangeBindPhoneActivity.class));
                    break;
            }
        }
    };
}
