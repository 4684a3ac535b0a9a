/*
 * A request that sends two build strings. They are set once in the constructor and exposed only
 * through getters, so they cannot change after creation.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CheckEquipUpdateEntity extends BaseRequest {
    private String watch_m4_build;
    private String watch_nordic_build;

    /**
     * url, requestMethod and the listener go to BaseRequest; the two builds stay here.
     */
    public CheckEquipUpdateEntity(String url, int requestMethod, HttpDataListener httpDataListener, String watch_m4_build, String watch_nordic_build) {
        super(url, requestMethod, httpDataListener);
        this.watch_m4_build = watch_m4_build;
        this.watch_nordic_build = watch_nordic_build;
    }

    public String getWatch_m4_build() {
        return watch_m4_build;
    }

    public String getWatch_nordic_build() {
        return watch_nordic_build;
    }

}
