/*
 * Shows the outcome of a request, built from the "result", "msg" and "withdraw_type" extras that
 * openIntoOrangeVResult puts on the intent. Type "1" picks a success or failure icon and button
 * label. Any other type, including a missing one, shows the success icon and "完成". Leaving by the
 * action button, the title back label or the system back key dispatches event 61 when the result
 * was a success. AliPayCashActivity listens for that event and closes itself.
 */
package com.kk.user.presentation.activity.lossweight.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.widget.KKAppBar;

public class GoIntoOrangeVResultActivity extends BaseTitleActivity {
    private ImageView iconView;
    private TextView messageText;
    private TextView actionText;
    /**
     * Set in initData and checked by all three exit paths to decide whether event 61 is sent.
     */
    private boolean success;
    private String message;
    private String withdrawType;

    @Override
    protected void findViews() {
        super.findViews();
        this.iconView = findViewById(R.id.result_icon_view);
        this.messageText = findViewById(R.id.result_text);
        this.actionText = findViewById(R.id.submit_btn);
        this.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event 61 goes out before finish() so the form page behind also closes after a
                // success. On failure, only this page closes and the user is back on the form.
                if (success) {
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(61));
                }
                finish();
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildTitleViewConfig();
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras leave success false, message null and withdrawType null. A null type
        // fails the "1" check and takes the else branch.
        success = getIntent().getBooleanExtra("result", false);
        message = getIntent().getStringExtra("msg");
        withdrawType = getIntent().getStringExtra("withdraw_type");

        // "1".equals keeps a null type from throwing and sends it to the else branch.
        if ("1".equals(withdrawType)) {
            if (success) {
                iconView.setBackgroundResource(R.drawable.tixian_chenggong_icon);
                actionText.setText("完成");
            } else {
                iconView.setBackgroundResource(R.drawable.result_img);
                actionText.setText("返回");
            }
            mToolbar.setToolbarTitle(R.string.alipay_result);
        } else {
            // Types other than "1" show the same icon, label and title whatever the success flag
            // holds.
            iconView.setBackgroundResource(R.drawable.xiaozu_fankuang_chenggong_icon);
            actionText.setText("完成");
            mToolbar.setToolbarTitle(R.string.goinoorangev_result);
        }

        messageText.setText(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orangev_result;
    }

    /**
     * The type string decides the layout branch in initData. Only "1" gives separate success and
     * failure views.
     */
    public static void openIntoOrangeVResult(Context context, boolean success,  String msg, String type) {
        Intent intent = new Intent(context, GoIntoOrangeVResultActivity.class);
        intent.putExtra("result", success);
        intent.putExtra("msg", msg);
        intent.putExtra("withdraw_type", type);
        context.startActivity(intent);
    }

    /**
     * Notifies listeners of a successful result before leaving the page.
     */
    @Override
    public void onBackPressed() {
        // Applies the same event-61 rule as the action button and the title back label before the
        // default back handling.
        if (success) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(61));
        }
        super.onBackPressed();
    }

    private KKAppBar.TitleViewConfig buildTitleViewConfig() {
        TextView textView = new TextView(this);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.a111);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
        textView.setText(" 返回");
        textView.setTextColor(getResources().getColor(R.color.apk_white));
        textView.setTextSize(20);
        textView.setPadding(0,0,1,0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rule as the action button and onBackPressed: send event 61 only
                // after a success, then close this page.
                if (success) {
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(61));
                }
                finish();
            }
        });
        return new KKAppBar.TitleViewConfig(getString(R.string.alipay_result)).setLeftViews(textView);
    }
}
