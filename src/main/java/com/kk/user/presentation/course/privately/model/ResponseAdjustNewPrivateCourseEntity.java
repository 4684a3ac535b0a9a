/*
 * Despite the name, this extends BaseRequest. It is a request that pairs the ids of the class
 * being given up (old user class id, old class id, user subject uuid) with the new gym, carpool
 * flag, date and start time. The parameter names match the fields of NewPrivateCourseEntity, which
 * holds these same values.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 调课并重新预约
 */

public class ResponseAdjustNewPrivateCourseEntity extends BaseRequest {
    private String old_user_classes_id;
    private String old_classes_id;
    private String user_subject_uuid;

    private String gym_id;
    private String is_carpool;
    private String reserve_date_str;
    private String start_time;

    /**
     * mDateValue becomes reserve_date_str and mOriginStartTime becomes start_time. The carpool
     * flag is a String here, as in RequestBookPrivateCourseEntity.
     */
    public ResponseAdjustNewPrivateCourseEntity(String mOldUserClassId, String mOldClassId, String mUserSubjectUuid, String mGymId, String mIsCarpool, String mDateValue, String mOriginStartTime, String url, int method, HttpDataListener httpListener) {
        super(url, method, httpListener);
        this.old_user_classes_id = mOldUserClassId;
        this.old_classes_id = mOldClassId;
        this.user_subject_uuid = mUserSubjectUuid;
        this.gym_id = mGymId;
        this.is_carpool = mIsCarpool;
        this.reserve_date_str = mDateValue;
        this.start_time = mOriginStartTime;
    }

    public String getGym_id() {
        return gym_id;
    }

    public String getIs_carpool() {
        return is_carpool;
    }

    public String getOld_classes_id() {
        return old_classes_id;
    }

    public String getOld_user_classes_id() {
        return old_user_classes_id;
    }

    public String getReserve_date_str() {
        return reserve_date_str;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getUser_subject_uuid() {
        return user_subject_uuid;
    }
}
