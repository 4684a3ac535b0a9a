/*
 * Request holding a classes_id and a user_subject_uuid as public Strings, the same pair the adjust
 * request takes but without the old ids.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestSevenReserveOrderEntity extends BaseRequest {
    public String classes_id;
    public String user_subject_uuid;

    public RequestSevenReserveOrderEntity(String url, int method, HttpDataListener httpDataListener, String classes_id, String user_subject_uuid) {
        super(url, method, httpDataListener);
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
    }
}
