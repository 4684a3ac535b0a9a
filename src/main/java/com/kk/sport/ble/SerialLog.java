package com.kk.sport.ble;

import android.util.Log;

/**
 * Debug log of the band's serial (RX/TX) stack.
 */
public class SerialLog {

	private static final String DEFAULT_TAG = "SerialLog";

	public static void PrintMessage(String message) {
		Log.d(DEFAULT_TAG, message);
	}

	public static void PrintMessage(String tag, String message) {
		Log.d(tag, message);
	}
}
