/*
 * Bound service that lets another process request a WeChat share through the IWXShareService
 * binder; each call goes straight to CommonUtils.share2weixin.
 */
package com.kk.user.wxapi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.kk.user.IWXShareService;
import com.kk.user.utils.CommonUtils;

public class WXShareService extends Service {
    private final IWXShareService.Stub binder = new IWXShareService.Stub() {
        @Override
        public void wxShare(int mealcode, String code, String title, String des, String url, int type) throws RemoteException {

            // code is appended to url, so the shared link is url followed by code; mealcode and
            // type pass through unchanged.
            CommonUtils.share2weixin(mealcode, title, des, url + code, type);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
