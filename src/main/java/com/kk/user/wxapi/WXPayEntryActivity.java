/*
 * Receives the WeChat payment result and routes a successful payment to a follow-up screen or an
 * app event, chosen from static GymConfig values. On devices whose brand contains "OPPO" the
 * launching intent is handled after a 300 ms delay through the shared handler; elsewhere it is
 * handled at once. finish clears that handler so a pending delayed call cannot run after the
 * activity has closed. Each onResp ends by finishing without a transition animation.
 */
package com.kk.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.event.EventBus;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.presentation.fight.view.NewFightCourseResults;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    //OPPO兼容做法，设置嵌套延迟回调事件
    private Handler handler = new Handler();

    @Override
    public void finish() {
        // Passing null removes all posted callbacks and messages, including the delayed
        // handleIntent from onCreate.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(KKApplication.getApp(), "YOUR_WX_APP_ID");

        //OPPO兼容方案嵌套延迟回调
        if (android.os.Build.BRAND != null && android.os.Build.BRAND.contains("OPPO")) {
            // The Runnable reads getIntent when it runs, so an intent delivered through
            // onNewIntent within the 300 ms is the one handled.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    api.handleIntent(getIntent(), WXPayEntryActivity.this);
                }
            }, 300);
        } else {
            api.handleIntent(getIntent(), this);
            LogUtils.e("====================");
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }


    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("onPayFinish, errCode = " + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            // Zero is success; the city check comes first, so cityIndex 41 dispatches event 56
            // whatever gymCount holds.
            if (code == 0) {
                if (GymConfig.cityIndex == 41) {
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(56));

                } else {
                    // gymCount 3 opens the pay-check screen with that count, and 49 dispatches the
                    // same event as the city case. Any other count opens the course result screen
                    // with the gym, pay and order details and the count as a string.
                    switch (GymConfig.gymCount) {
                        case 3:
                            PayCheckActivity.startActivty(this, GymConfig.gymCount);
                            break;
                        case 49:
                            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(56));
                            break;
                        default:
                            NewFightCourseResults.startActivity(this, GymConfig.gymText, GymConfig.payText,
                                    GymConfig.orderId, GymConfig.gymCount + "", true);
                            break;
                    }
                }

            } else if (code == -2) {
                ToastUtil.showToast("支付失败");
            } else {
                ToastUtil.showToast("您的微信登录可能过期，请重新登录微信");
            }
        } else {
            // Responses of other types also show the failure toast and still finish below.
            ToastUtil.showToast("支付失败");
        }
        finish();
        this.overridePendingTransition(0, 0);
    }

}
