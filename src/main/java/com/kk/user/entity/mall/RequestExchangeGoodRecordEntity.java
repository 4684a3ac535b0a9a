/*
 * Paged request for one user. pageOffset and pageLimit are stored exactly as given, with no range
 * or sign check, so the caller alone decides the page window sent.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestExchangeGoodRecordEntity extends BaseRequest {

    public String userUuid;
    public int pageOffset;
    public int pageLimit;

    public RequestExchangeGoodRecordEntity(String url, int method, HttpDataListener listener, String pUserUuid, int pPageOffset, int pPageLimit) {
        super(url, method, listener);
        userUuid = pUserUuid;
        pageOffset = pPageOffset;
        pageLimit = pPageLimit;
    }
}
