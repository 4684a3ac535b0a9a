/*
 * An upload request holding nine string values, from duration through ble_device_params, on top of
 * what BaseRequest handles. It has getters and setters for all but ble_device_params, which has
 * only a getter.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseUploadEntity extends BaseRequest {
    /**
     * The accessors come before the private fields they use; Java allows this order.
     */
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

    /**
     * The name all_aciton is used as spelled in both the field and its accessors.
     */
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
     * There is no setter, so this value can only be set through the constructor.
     */
    public String getBle_device_params() {
        return ble_device_params;
    }

    /**
     * Every value is a String, including duration and calorie, so callers format numbers before
     * passing them in.
     */
    private String duration;
    private String sport_type;
    private String calorie;
    private String course_code;
    private String classes_id;
    private String all_aciton;
    private String current_action;
    private String summary_uuid;
    private String ble_device_params;

    /**
     * The parameters must be passed in the same order as the fields: duration, sport_type,
     * calorie, course_code, classes_id, all_aciton, current_action, summary_uuid,
     * ble_device_params. Swapping two of them goes unnoticed, since they are all strings.
     */
    public CourseUploadEntity(String actionUrl, int method, HttpDataListener listener,
                              final String duration
            , final String sport_type
            , final String calorie
            , final String course_code
            , final String classes_id
            , final String all_aciton
            , final String current_action
            , final String summary_uuid
    , final String ble_device_params) {
        // BaseRequest receives only the URL, method and listener; the other values are stored as
        // given.
        super(actionUrl, method, listener);
        this.duration = duration;
        this.sport_type = sport_type;
        this.calorie = calorie;
        this.course_code = course_code;
        this.classes_id = classes_id;
        this.all_aciton = all_aciton;
        this.current_action = current_action;
        this.summary_uuid = summary_uuid;
        this.ble_device_params = ble_device_params;
    }

}
