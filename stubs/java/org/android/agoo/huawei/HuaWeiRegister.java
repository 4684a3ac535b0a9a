package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's Huawei push channel, which no registry serves. There is no vendor push
 * channel on this device, so register only logs that it was asked.
 */
public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "vendor push channel not available, using the default channel");
    }
}
