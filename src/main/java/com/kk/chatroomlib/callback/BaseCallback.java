/*
 * Empty marker type that both message callback interfaces extend.
 */
package com.kk.chatroomlib.callback;

public interface BaseCallback {

}
