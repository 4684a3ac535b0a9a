package com.kk.user.callback;

import android.content.DialogInterface;

/**
 * Dialog监听
 * 
 */
public abstract class DialogClickListener {

	/** 积极按钮回调 */
	public void onPostiveClick(DialogInterface dialog, int position) {}

	/** 消极按钮回调 */
	public void onNagetiveClick(DialogInterface dialog, int position) {}

	/** item点击回调 */
	public void onItemClick(DialogInterface dialog, int position) {}
}
