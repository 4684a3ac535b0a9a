package com.kk.user.config;

public class AppFlags {
	/**
	 * True while an outdoor run goes on in the background, so the alarm services keep taking
	 * location fixes. Static, so one value is shared across the process; it starts false.
	 */
	public static boolean backgroundTracking = false;
}
