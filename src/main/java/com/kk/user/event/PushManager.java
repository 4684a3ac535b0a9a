/*
 * Registers the device with JPush, using the current user's UUID as alias, and then reports the
 * push token and channel id to the server. onRegisterPush sets the alias; only a successful alias
 * result with a stored UUID leads to uploadChannel, and the server's answer is just logged.
 */
package com.kk.user.event;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.LogUtils;
import com.kk.user.KKApplication;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestUpChannelEntity;
import com.kk.user.request.ChannelUpFetcher;

import java.util.Set;

public class PushManager implements HttpDataListener {
    /**
     * Static, so the last JPush registration id is shared by all instances; it stays empty until
     * onRegisterPush runs.
     */
    public static String channelId = "";

    @Override
    public void onDataError(int code, String errorMsg) {
        LogUtils.e("update channel id error:" + errorMsg);
    }

    @Override
    public void onDataReady(HttpResponse data) {
        LogUtils.e("update channel id:" + ((SubmitEntity) data).submit);
    }

    public void onRegisterPush(final String pushToken) {
        channelId = JPushInterface.getRegistrationID(KKApplication.getApp().getApplicationContext());
        // The alias is the UUID with hyphens removed, or empty when no UUID is stored.
        JPushInterface.setAlias(KKApplication.getApp().getApplicationContext(), !TextUtils.isEmpty(UserProfileStore.getUserUUID()) ? UserProfileStore.getUserUUID().replaceAll("\\-", "") : "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String s, Set<String> strings) {
                if (responseCode == 0) {
                    if (TextUtils.isEmpty(UserProfileStore.getUserUUID())) {
                        return;
                    }
                    uploadChannel(pushToken);
                }
            }
        });
    }

    private void uploadChannel(String pushToken) {
        ChannelUpFetcher requestTask = new ChannelUpFetcher();
        // When JPush returned no registration id, the user uid is sent as the channel id instead.
        requestTask.execute(new RequestUpChannelEntity(pushToken, 260, this, TextUtils.isEmpty(channelId) ? UserProfileStore.getUid() : channelId));
    }
}
