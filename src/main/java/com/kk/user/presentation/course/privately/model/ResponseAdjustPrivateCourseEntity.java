/*
 * Also a BaseRequest despite its name. It moves a booking from one class to another by sending the
 * old user class id, old class id and user subject uuid together with the target classes_id, all
 * fixed at construction.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 调课
 */

public class ResponseAdjustPrivateCourseEntity extends BaseRequest {
    private String old_user_classes_id;
    private String old_classes_id;
    private String user_subject_uuid;
    private String classes_id;

    /**
     * mClassesId is the class being moved to. The three old-booking ids are taken in the same
     * order as in ResponseAdjustNewPrivateCourseEntity.
     */
    public ResponseAdjustPrivateCourseEntity(String mOldUserClassId, String mOldClassId, String mUserSubjectUuid, String mClassesId, String url, int method, HttpDataListener httpListener) {
        super(url, method, httpListener);
        this.old_user_classes_id = mOldUserClassId;
        this.old_classes_id = mOldClassId;
        this.user_subject_uuid = mUserSubjectUuid;
        this.classes_id = mClassesId;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public String getOld_classes_id() {
        return old_classes_id;
    }

    public String getOld_user_classes_id() {
        return old_user_classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }
}
