/*
 * A serializable bundle of one user's hardware data for a course: a user uuid, a device type,
 * filter data, left and right kneepad data, and armband data. CourseUploadNewEntity carries it as
 * hardWareInfo. Any of the nested parts may be null.
 */
package com.kk.user.presentation.course.online.model;

import java.io.Serializable;

/**
 * Java serialization writes each non-null nested bean too, so those types must be serializable as
 * well.
 */
public class CourseHardWareInfo implements Serializable {

    private String userUuid;
    /**
     * deviceType is an int that nothing here checks or interprets.
     */
    private int deviceType;
    private FilterDataBean filterData;
    private KneepadLDataBean kneepadLData;
    private KneepadRDataBean kneepadRData;
    private ArmbandDataBean armbandData;

    public String getUserUuid() {
        return userUuid;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public FilterDataBean getFilterData() {
        return filterData;
    }

    public KneepadLDataBean getKneepadLData() {
        return kneepadLData;
    }

    public KneepadRDataBean getKneepadRData() {
        return kneepadRData;
    }

    public ArmbandDataBean getArmbandData() {
        return armbandData;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFilterData(FilterDataBean filterData) {
        this.filterData = filterData;
    }

    public void setKneepadLData(KneepadLDataBean kneepadLData) {
        this.kneepadLData = kneepadLData;
    }

    public void setKneepadRData(KneepadRDataBean kneepadRData) {
        this.kneepadRData = kneepadRData;
    }

    public void setArmbandData(ArmbandDataBean armbandData) {
        this.armbandData = armbandData;
    }
}
