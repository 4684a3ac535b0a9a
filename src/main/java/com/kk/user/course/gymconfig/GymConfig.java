/*
 * Static fields hold the course-card purchase selection shared across screens; cityName starts
 * empty, the other strings null, and the ints zero.
 */
package com.kk.user.course.gymconfig;

public class GymConfig {
	// 购课卡信息
	public static String orderId;
	public static String cityName = "";
	public static String payText;
	public static String gymText;
	public static int gymCount;
	public static int cityIndex;
	public static int gymIndex;
	public static int payStatus;
}
