/*
 * A BaseRequest carrying subject_show_id as a public mutable String.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestReduceFatEntity extends BaseRequest {
    public String subject_show_id; //课程id

    /**
     * Unlike the other requests here, the extra parameter comes last, after the listener, rather
     * than before url.
     */
    public RequestReduceFatEntity(String url, int requestCode, HttpDataListener httpDataListener,String subject_show_id) {
        super(url, requestCode, httpDataListener);
        this.subject_show_id =subject_show_id;
    }
}
