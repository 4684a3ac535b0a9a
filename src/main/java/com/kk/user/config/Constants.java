/*
 * Holds app-wide tag keys, analytics keys and media file paths under a kkvideo folder on external
 * storage. It also maps meal codes to localized meal names.
 */
package com.kk.user.config;

import android.content.Context;
import android.os.Environment;

import com.kk.user.R;

import java.io.File;

/**
 * 常量
 */
public class Constants {

	/** 会话标记 */
	public static String sessionTag = "";

	/** 授权信息是否显示 */
	public static String agreementShowTag = "agreement_show";

	/** 用户余额 */
	public static String userBalanceTag = "user_balance";

	/** 是否显示支付授权 */
	public static String payAgreementTag = "pay_agreement";

	/** 友盟 Application ID */
	public static String appId = "YOUR_UMENG_APP_KEY";

	/** 友盟 AppSecreTag */
	public static String appSecret = "YOUR_UMENG_APP_SECRET";
	
	/** 授权信息是否显示 */
	public static boolean agreementShown;


	/**
	 * 视频储存文件夹
	 */
	public static String videoDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "kkvideo";

	/**
	 * 运动的时候，心率过高的语音地址
	 */
	public static String heartRateHighSoundPath = videoDir + File.separator
			+ "heartrate_hight_f.mp3";

	/**
	 * 运动的时候，心率过低的语音地址
	 */
	public static String heartRateLowSoundPath = videoDir + File.separator
			+ "heartrate_low_f.mp3";

	/**
	 * 运动的时候，压力过高的语音地址
	 */
	public static String pressureHighSoundPath = videoDir + File.separator
			+ "pressure_high_f.mp3";

	public static class MealCodes {
		/**
		 * Static and shared across the process. It starts at 0, which getMealName maps to null.
		 */
		public static int mealCode = 0;
	}

	/**
	 * Maps meal codes 1 to 4 to string resources; for example, code 2 returns R.string.afternoon.
	 * Code 0 and any other value return null, so callers must handle null.
	 */
	public static String getMealName(Context context, int code) {
		String name = null;
		switch (code) {
		case 0:
			break;
		case 1:
			name = context.getString(R.string.morning);
			break;
		case 2:
			name = context.getString(R.string.afternoon);
			break;
		case 3:
			name = context.getString(R.string.night);
			break;
		case 4:
			name = context.getString(R.string.midAfternoon);
			break;
		default:
			break;
		}
		return name;
	}
}
