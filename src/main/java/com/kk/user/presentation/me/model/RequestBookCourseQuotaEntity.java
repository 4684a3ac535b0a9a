/*
 * Carries a class id, subject uuid, old class id and a Boolean flag for a booking quota request;
 * there are getters only, so the values are fixed once constructed.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestBookCourseQuotaEntity extends BaseRequest{
    private String classes_id;
    private String user_subject_uuid;
    private String old_class_id;
    private Boolean tk_flag;

    public String getClasses_id() {
        return classes_id;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }

    public String getOld_class_id() {

        return old_class_id;
    }

    /**
     * Returns the boxed Boolean as stored, possibly null; unboxing it into a boolean without a
     * null check throws NullPointerException.
     */
    public Boolean isTk_flag() {
        return tk_flag;
    }

    public RequestBookCourseQuotaEntity(String classes_id, String user_subject_uuid, String old_class_id, Boolean tk_flag, String url, int post, HttpDataListener l) {
        super(url, post, l);
        this.classes_id = classes_id;
        this.user_subject_uuid = user_subject_uuid;
        this.old_class_id = old_class_id;
        this.tk_flag = tk_flag;
    }
}
