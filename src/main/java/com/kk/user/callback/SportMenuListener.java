/*
 * Empty default handlers for sport menu actions such as free sport, bike, walk, run, sharing,
 * sign-in, records, alarm, equipment, scan, weight, shop and business. Subclasses override only
 * the ones they use.
 */
package com.kk.user.callback;

import android.view.View;

public abstract class SportMenuListener {

	
	public void onFreeSport(){}
	
	public void onBike(){}

	public void onWalk() {}

	public void onRun(){}


	public void onShareApp(View view){}

	public void goToSign(){}

	public void onRunRecord() {}

	public void onClickAlarm() {}

	public void onGoMyEquip() {}

	/**
	 * 扫一扫
	 */
	public void onScanQRCode() {}

	/**
	 * 测量体重
	 */
	public void onClickWeight() {}

	/**
	 * 进入商城
	 */
	public void onClickExchange() {}

	/**
	 * 跳转商业
	 */
	public void onToBusiness() {}
}
