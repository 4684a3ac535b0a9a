package com.kk.user.config2;

public class AppConfig {

    /**
     * Uuid of the live class that was entered last, null until LiveActivity assigns it.
     */
    public static String liveClassUuid;

}
