/*
 * Carries the old user class id, old class id, new class id and subject uuid for a course-adjust
 * request. Unlike most request entities here, the constructor takes these four values first and
 * the url, HTTP method and listener last. Every field has a setter, so a caller can change the
 * request after building it.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestAdjustCourseEntity extends BaseRequest {
    private String old_user_classes_id;
    private String old_classes_id;
    private String classes_id;
    private String user_subject_uuid;

    /**
     * The url argument goes to BaseRequest in the position other constructors here name method or
     * req.
     */
    public RequestAdjustCourseEntity(String old_user_classes_id, String old_classes_id, String classes_id, String user_subject_uuid, String url, int post, HttpDataListener l) {
        super(url, post, l);
        this.old_user_classes_id = old_user_classes_id;
        this.old_classes_id = old_classes_id;
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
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

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public void setOld_classes_id(String old_classes_id) {
        this.old_classes_id = old_classes_id;
    }

    public void setOld_user_classes_id(String old_user_classes_id) {
        this.old_user_classes_id = old_user_classes_id;
    }

    public void setUser_subject_uuid(String user_subject_uuid) {
        this.user_subject_uuid = user_subject_uuid;
    }
}
