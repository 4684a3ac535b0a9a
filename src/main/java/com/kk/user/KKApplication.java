/*
 * Keeps the running Application in a static field and, at startup, sets up the network services,
 * the BLE manager and the push agent.
 */
package com.kk.user;

import android.app.Application;

import com.kk.user.event.ApiServiceManager;
import com.umeng.message.PushAgent;

/**
 * 应用入口：保存全局 Application，启动时初始化网络接口（ApiServiceManager）和友盟推送。
 */
public class KKApplication extends Application {

    private static KKApplication app;
    private static PushAgent pushAgent;

    /**
     * Null until onCreate has run.
     */
    public static KKApplication getApp() {
        return app;
    }

    public static PushAgent getPushAgent() {
        // Creates the agent on first use if onCreate has not done so yet. It stays null while
        // there is no Application.
        if (pushAgent == null && app != null) {
            pushAgent = PushAgent.getInstance(app);
        }
        return pushAgent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so anything they reach through getApp gets this
        // instance rather than null.
        app = this;
        // 接口服务在第一次请求之前就要建好
        ApiServiceManager.getInstance().init(this);
        // 蓝牙设备（臂带、护膝、体脂秤）的扫描和连接要先初始化
        com.kk.ble_service.BleServiceManager.get().initBLE(this, false);
        pushAgent = PushAgent.getInstance(this);
    }
}
