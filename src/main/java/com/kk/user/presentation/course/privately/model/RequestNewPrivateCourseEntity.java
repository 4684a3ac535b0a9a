/*
 * Booking request holding gym id, an int carpool flag, reserve date string and start time. Unlike
 * RequestBookPrivateCourseEntity, every value has a setter, so one instance can be changed after
 * it is built.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 课程预约
 */
public class RequestNewPrivateCourseEntity extends BaseRequest {
    private String gym_id;
    /**
     * An int rather than a String, so callers pass a number. A default-constructed value is not
     * possible because the only constructor requires it.
     */
    private int is_carpool;
    private String reserve_date_str;
    private String start_time;

    /**
     * BaseRequest arguments come first, then the booking values in field order.
     */
    public RequestNewPrivateCourseEntity(String url, int method, HttpDataListener httpListener, String gym_id, int is_carpool, String reserve_date_str, String start_time) {
        super(url, method, httpListener);
        this.gym_id = gym_id;
        this.is_carpool = is_carpool;
        this.reserve_date_str = reserve_date_str;
        this.start_time = start_time;
    }

    public String getGym_id() {
        return gym_id;
    }

    public int getIs_carpool() {
        return is_carpool;
    }

    public String getReserve_date_str() {
        return reserve_date_str;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setGym_id(String gym_id) {
        this.gym_id = gym_id;
    }

    public void setIs_carpool(int is_carpool) {
        this.is_carpool = is_carpool;
    }

    public void setReserve_date_str(String reserve_date_str) {
        this.reserve_date_str = reserve_date_str;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
