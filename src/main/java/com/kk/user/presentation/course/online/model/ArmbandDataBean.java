/*
 * A serializable holder for one armband session: start time, duration, sport type, step, calorie
 * and distance counts, plus lists of detail entries and motion entries. CourseHardWareInfo carries
 * it as its armband part. It has plain accessors and no checks or derived values.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.ble_service.business.entity.BondHistoryDataDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes both lists, so their elements must be serializable
 * for it to succeed.
 */
public class ArmbandDataBean implements Serializable {

    private int startTime;
    private int duration;
    private String sportType;
    private int steps;
    private int cal;
    private int distance;
    private List<BondHistoryDataDetailEntity> details;
    private List<MotionBean> motion;

    public int getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getSportType() {
        return sportType;
    }

    public int getSteps() {
        return steps;
    }

    public int getCal() {
        return cal;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<BondHistoryDataDetailEntity> getDetails() {
        return details;
    }

    public List<MotionBean> getMotion() {
        return motion;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDetails(List<BondHistoryDataDetailEntity> details) {
        this.details = details;
    }

    public void setMotion(List<MotionBean> motion) {
        this.motion = motion;
    }

    /**
     * Prints both lists through their own toString, so the output grows with the number of
     * entries.
     */
    @Override
    public String toString() {
        return "ArmbandDataBean{" +
                "startTime=" + startTime +
                ", duration=" + duration +
                ", sportType='" + sportType + '\'' +
                ", steps=" + steps +
                ", cal=" + cal +
                ", distance=" + distance +
                ", details=" + details +
                ", motion=" + motion +
                '}';
    }
}
