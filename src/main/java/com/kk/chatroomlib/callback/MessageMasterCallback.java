/*
 * Catch-all handler that takes any message as its base type with its left value.
 */
package com.kk.chatroomlib.callback;

import com.kk.chatroomlib.kkmessage.KKBaseMessage;

public interface MessageMasterCallback extends BaseCallback {
   void handleMessage(int left, KKBaseMessage msg);   
}
