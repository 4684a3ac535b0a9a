/*
 * Request for uploading contest photos: it stores the before and after picture values, termId and
 * uuid next to the URL, method and listener that BaseRequest holds, and exposes them only through
 * getters.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestWeightLoseGameUploadPicEntity extends BaseRequest {

    private String beforePic;
    private String afterPic;
    private String termId;
    private String uuid;

    /**
     * The url, request method and listener go to BaseRequest; the four game values are stored as
     * given, with no checks.
     */
    public RequestWeightLoseGameUploadPicEntity(String beforePic, String afterPic, String termId, String uuid, String url, int requestMethod, HttpDataListener listener) {
        super(url, requestMethod, listener);

        this.afterPic = afterPic;
        this.beforePic = beforePic;
        this.termId = termId;
        this.uuid = uuid;
    }

    public String getAfterPic() {
        return afterPic;
    }

    public String getBeforePic() {
        return beforePic;
    }

    public String getTermId() {
        return termId;
    }

    public String getUuid() {
        return uuid;
    }
}
