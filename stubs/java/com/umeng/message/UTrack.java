package com.umeng.message;

/**
 * Stand-in for Umeng push's UTrack, which no registry serves: only its callback type is used.
 */
public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
