package com.kk.user;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 微信分享服务的Binder接口（AIDL形式）。WXShareService 用 Stub 实现它，
 * KKWebViewActivity 绑定服务后用 Stub.asInterface 取得它。
 */
public interface IWXShareService extends IInterface {

    /**
     * 服务端的 Binder 基类。同一进程内 asInterface 直接返回实现本身，跨进程时返回 Proxy。
     */
    abstract class Stub extends Binder implements IWXShareService {
        private static final String DESCRIPTOR = "com.kk.user.IWXShareService";
        static final int TRANSACTION_wxShare = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IWXShareService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWXShareService) {
                return (IWXShareService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_wxShare:
                    data.enforceInterface(DESCRIPTOR);
                    int mealcode = data.readInt();
                    String shareCode = data.readString();
                    String title = data.readString();
                    String des = data.readString();
                    String url = data.readString();
                    int type = data.readInt();
                    this.wxShare(mealcode, shareCode, title, des, url, type);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWXShareService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void wxShare(int mealcode, String code, String title, String des, String url, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mealcode);
                    data.writeString(code);
                    data.writeString(title);
                    data.writeString(des);
                    data.writeString(url);
                    data.writeInt(type);
                    mRemote.transact(TRANSACTION_wxShare, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * @param mealcode 0 好友，1 朋友圈，2 收藏
     */
    void wxShare(int mealcode, String code, String title, String des, String url, int type) throws RemoteException;
}
