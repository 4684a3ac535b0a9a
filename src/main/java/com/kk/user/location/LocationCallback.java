package com.kk.user.location;

/**
 * 定位回调接口
 */
public interface LocationCallback {

	/** 定位成功 */
	public void onLocation(LocationInfo locationInfo);

	/** 定位失败 */
	public void onLocationError(int errorCode);

}
