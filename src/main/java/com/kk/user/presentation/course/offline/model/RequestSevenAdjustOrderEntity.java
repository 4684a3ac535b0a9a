/*
 * Request holding a new classes_id beside old_classes_id and old_user_classes_id, plus
 * user_subject_uuid; all four are public Strings given positionally after url, method and
 * listener, so the argument order decides which field gets which value.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestSevenAdjustOrderEntity extends BaseRequest {
    public String classes_id;
    public String old_classes_id;
    public String old_user_classes_id;
    public String user_subject_uuid;

    public RequestSevenAdjustOrderEntity(String url, int method, HttpDataListener httpDataListener, String classes_id, String old_classes_id, String old_user_classes_id,String user_subject_uuid) {
        super(url, method, httpDataListener);
        this.classes_id = classes_id;
        this.old_classes_id = old_classes_id;
        this.old_user_classes_id = old_user_classes_id;
        this.user_subject_uuid = user_subject_uuid;
    }
}
