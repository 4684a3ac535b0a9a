/*
 * Request that carries the code to consume. Unlike most requests here, the code comes before url
 * in the constructor.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 *  课程核销码消费码
 */

public class ConsumeCodeRequestEntity extends BaseRequest {

    public String code;

    public ConsumeCodeRequestEntity(String code, String url, int method, HttpDataListener listener) {
        super(url, method, listener);
        this.code = code;
    }
}
