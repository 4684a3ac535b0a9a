/*
 * Defines the in-process Binder contract for WeChat sharing. Stub registers itself under
 * DESCRIPTOR when it is built, and asInterface looks up that registration to hand the same object
 * back to the binding side.
 */
package com.kk.user;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 微信分享服务的Binder接口（AIDL形式）。WXShareService 用 Stub 实现它，
 * KKWebViewActivity 在同一进程内绑定服务（服务不导出），用 Stub.asInterface 取得它。
 */
public interface IWXShareService extends IInterface {

    /**
     * 服务端的 Binder 基类。服务与绑定方在同一进程，asInterface 直接返回实现本身。
     */
    abstract class Stub extends Binder implements IWXShareService {
        private static final String DESCRIPTOR = "com.kk.user.IWXShareService";

        public Stub() {
            // Registers this object, so queryLocalInterface with the same DESCRIPTOR returns it.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IWXShareService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder with no local interface under DESCRIPTOR, such as one from another process,
            // yields null, so callers must check the result.
            return (IWXShareService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * @param mealcode 0 好友，1 朋友圈，2 收藏
     */
    void wxShare(int mealcode, String code, String title, String des, String url, int type) throws RemoteException;
}
