/*
 * An upload request like CourseUploadEntity but without ble_device_params. It adds an int wear
 * flag and a CourseHardWareInfo bundle, both as public fields with no accessors. The eight string
 * values have getters and setters, and all values are stored as given.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseUploadNewEntity extends BaseRequest {
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public String getAll_aciton() {
        return all_aciton;
    }

    public void setAll_aciton(String all_aciton) {
        this.all_aciton = all_aciton;
    }

    public String getCurrent_action() {
        return current_action;
    }

    public void setCurrent_action(String current_action) {
        this.current_action = current_action;
    }

    public String getSummary_uuid() {
        return summary_uuid;
    }

    public void setSummary_uuid(String summary_uuid) {
        this.summary_uuid = summary_uuid;
    }

    /**
     * All eight string fields keep whatever the constructor or setters passed in, with no checks.
     */
    private String duration;
    private String sport_type;
    private String calorie;
    private String course_code;
    private String classes_id;
    private String all_aciton;
    private String current_action;
    private String summary_uuid;
    /**
     * Public and set only by the constructor or directly; nothing here limits its range.
     */
    public int mIsWear;
    /**
     * Public reference to the caller's object; it may be null.
     */
    public CourseHardWareInfo hardWareInfo;

    /**
     * The eight leading strings follow field order and are not told apart by type, so their order
     * must match at each call site.
     */
    public CourseUploadNewEntity(String actionUrl, int method, HttpDataListener listener,
                                 final String duration
            , final String sport_type
            , final String calorie
            , final String course_code
            , final String classes_id
            , final String all_aciton
            , final String current_action
            , final String summary_uuid, int mIsWear, CourseHardWareInfo hardWareInfo) {
        super(actionUrl, method, listener);
        this.duration = duration;
        this.sport_type = sport_type;
        this.calorie = calorie;
        this.course_code = course_code;
        this.classes_id = classes_id;
        this.all_aciton = all_aciton;
        this.current_action = current_action;
        this.summary_uuid = summary_uuid;
        this.mIsWear = mIsWear;
        this.hardWareInfo = hardWareInfo;
    }

}
