package com.kk.user.config;

public class AppFlags {
	/**
	 * Static, so one value is shared across the process; it starts false.
	 */
	public static boolean enabled = false;
}
