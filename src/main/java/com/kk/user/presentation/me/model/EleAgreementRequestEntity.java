/*
 * Request for an electronic agreement, keyed by a user subject uuid placed before url in the
 * constructor.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class EleAgreementRequestEntity extends BaseRequest {

    public String user_subject_uuid;

    public EleAgreementRequestEntity(String user_subject_uuid,String url, int method, HttpDataListener listener) {
        super(url, method, listener);
        this.user_subject_uuid = user_subject_uuid;
    }

}
