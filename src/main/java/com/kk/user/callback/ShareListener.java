package com.kk.user.callback;

/**
 * Every share target is an empty default; override only the targets offered.
 */
public abstract class ShareListener {

	/** 分享微信朋友圈 */
	public void shareCircle() {}

	/** 分享微信好友 */
	public void shareFriends() {}

	/** 收藏 */
	public void shareCollect() {}
	
	/** 分享二维码 - 微信 */
	public void shareCodeWechat() {}
	
	/** 分享二维码 - 短信 */
	public void shareCodeSMS() {}
	
	/** 分享二维码 - QQ */
	public void shareCodeQQ() {}
}
