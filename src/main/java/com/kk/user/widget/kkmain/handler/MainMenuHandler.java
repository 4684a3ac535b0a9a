/*
 * Implements the sport menu callbacks inherited from SportMenuListener, calling the super
 * implementation in every menu override and then opening the matching screen. Exchange and weight
 * check the login session first and send logged-out users to the login screen. QR scanning is
 * forwarded to the ScanCallback given at construction before super runs. Sharing is asynchronous:
 * it registers a callback with the AppResourceManager singleton, then requests resource 263, and
 * the share sheet opens only when that callback succeeds. The context must be a MainActivity,
 * because the share path casts it to read its root layout.
 */
package com.kk.user.widget.kkmain.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.kk.user.callback.SportMenuListener;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.equip.view.AddEquipActivity;
import com.kk.user.presentation.equip.view.MyEquipNewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.VerifyExchangeCodeActivity;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;
import com.kk.user.presentation.personal.view.WeightInfoActivity;
import com.kk.user.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class MainMenuHandler extends SportMenuListener implements View.OnClickListener {

    /**
     * May be null; scan taps then reach only the super implementation.
     */
    private ScanCallback listener;

    /**
     * Used to start activities, and in the share path cast to both Activity and MainActivity.
     */
    private Context context;

    public MainMenuHandler(Context context, ScanCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onScanQRCode() {
        if (listener != null) {
            // The callback runs before super.onScanQRCode, so it sees the tap first.
            listener.onScanQRCode();
        }
        super.onScanQRCode();
    }

    @Override
    public void onClickAlarm() {
        super.onClickAlarm();
        context.startActivity(new Intent(context, AlarmScheduleActivity.class));
    }

    @Override
    public void onClickExchange() {
        super.onClickExchange();
        if (LoginSession.getInstance().isLogin()) {
            context.startActivity(new Intent(context, VerifyExchangeCodeActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void onClickWeight() {
        super.onClickWeight();
        // The early return keeps logged-out users away from weight info.
        if (!LoginSession.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        context.startActivity(new Intent(context, WeightInfoActivity.class));
    }

    @Override
    public void onShareApp(View view) {
        super.onShareApp(view);
        // The callback is registered before getAppResource is called below, so the result has
        // somewhere to go when it arrives.
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {

            @Override
            public void onKKAppResourseOK(int resourseID, AppResourceEntity entity) {
                // Title and text come from the fetched resource; the voice and failure callbacks
                // are empty, so a failed fetch shows nothing.
                CommonUtils.gotoShareApp((Activity) context, ((MainActivity) context).mRlRoot, entity.getTitle(), entity.getText());
                MobclickAgent.onEvent(context, "Shareapp3");
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity entity) {

            }

            @Override
            public void onKKAppResourseFail(String msg) {

            }
        });
        AppResourceManager.getInstance().getAppResource(263);
    }


    @Override
    public void onRunRecord() {
        super.onRunRecord();
    }

    @Override
    public void onToBusiness() {
        super.onToBusiness();
    }


    @Override
    public void onGoMyEquip() {
        super.onGoMyEquip();
        // Devices without equipment booth support get no response to this tap.
        if (!CommonUtils.isSupportEquipBooth(context.getApplicationContext())) return;

        // An empty stored MAC address is treated as no equipment yet, so the add-equipment screen
        // opens; otherwise the equipment list does.
        if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            Intent intent = new Intent(context, AddEquipActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MyEquipNewActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Implemented by whoever creates this handler, so it receives scan taps.
     */
    public interface ScanCallback {
        void onScanQRCode();
    }
}
