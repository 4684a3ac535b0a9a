/*
 * Booking request that carries gym id, carpool flag, reserve date and start time on top of the
 * BaseRequest url, method and listener. The values are fixed at construction and exposed only
 * through getters.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 预约私教课
 */

public class RequestBookPrivateCourseEntity extends BaseRequest {
    private String gym_id;
    private String is_carpool;
    private String reserve_date_str;
    private String start_time;

    /**
     * Argument order differs from field order: the date comes second and the carpool flag fourth,
     * and is_carpool stays a String here, unlike the int in RequestNewPrivateCourseEntity.
     */
    public RequestBookPrivateCourseEntity(String mGymID, String mReserveDate, String mStartTime, String mIsCarpool, String url, int method, HttpDataListener httpListener) {
        super(url, method, httpListener);
        this.gym_id = mGymID;
        this.is_carpool = mIsCarpool;
        this.reserve_date_str = mReserveDate;
        this.start_time = mStartTime;
    }

    public String getGym_id() {
        return gym_id;
    }

    public String getIs_carpool() {
        return is_carpool;
    }

    public String getReserve_date_str() {
        return reserve_date_str;
    }

    public String getStart_time() {
        return start_time;
    }
}
