/*
 * Version-check request carrying a build number and, through the second constructor, a platform
 * string. Both constructors hand url, method and listener to BaseRequest unchanged.
 */
package com.kk.user.entity.update;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * <p>版本更新</p>
 */
public class RequestUpdateEntity extends BaseRequest {
    private int build;
    private String platform;

    /**
     * With this constructor platform is never assigned, so getPlatform returns null.
     */
    public RequestUpdateEntity(String url, int method, HttpDataListener listener,int pBuild) {
        super(url, method, listener);
        build = pBuild;
    }

    public int getBuild() {
        return build;
    }

    public String getPlatform() {
        return platform;
    }

    public RequestUpdateEntity(String url, int method, HttpDataListener listener, int pBuild, String pPlatform) {
        super(url, method, listener);
        build = pBuild;
        platform = pPlatform;
    }
}
