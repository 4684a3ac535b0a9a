package com.kk.user.config2;

public class AppConfig {

    /**
     * Shared mutable path, null until something assigns it.
     */
    public static String cachePath;

}
