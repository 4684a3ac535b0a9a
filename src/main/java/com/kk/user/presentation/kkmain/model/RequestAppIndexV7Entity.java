/*
 * Request for the app index call. It adds a uuid and an optional version string to the uri, method
 * and listener that BaseRequest takes. The constructors set uuid, uuid and version, or neither;
 * fields left out stay null unless a setter fills them in.
 */
package com.kk.user.presentation.kkmain.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestAppIndexV7Entity extends BaseRequest {

    private String uuid;


    public RequestAppIndexV7Entity(String uri, int method, HttpDataListener httpDataListener, String uuid) {
        super(uri, method, httpDataListener);
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * 版本号
     */
    private String version;

    public String getVersion() {
        return version;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public RequestAppIndexV7Entity(String uri, int method, HttpDataListener httpDataListener, String uuid, String version) {
        super(uri, method, httpDataListener);
        this.uuid = uuid;
        this.version = version;
    }

    /**
     * Leaves both uuid and version null.
     */
    public RequestAppIndexV7Entity(String uri, int method, HttpDataListener httpDataListener) {
        super(uri, method, httpDataListener);
    }
}
