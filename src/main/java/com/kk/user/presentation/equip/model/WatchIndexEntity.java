/*
 * Response model on HttpResponse carrying a summary of daily readings: distance, heart rate with
 * its time, kcal and steps, each paired with its own unit string, plus a private course bean.
 * Every field has only a plain getter and setter, so no value is checked or converted here.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.appindexv7.PrivateCourseBean;

public class WatchIndexEntity extends HttpResponse {
    /**
     * Distance is a string while heart rate, kcal and steps are ints, so distance keeps whatever
     * text it is given, decimals included.
     */
    private String distance;
    private String distance_unit;
    private int heart_rate;
    /**
     * The time of the heart rate reading is stored as text and is never parsed here.
     */
    private String heart_rate_time;
    private String heart_rate_unit;
    /**
     * The int fields read 0 until they are set, so an unset count cannot be told apart from a real
     * zero.
     */
    private int kcal;
    private String kcal_unit;
    /**
     * Stays null until setPrivate_course is called, so readers must check it before use.
     */
    private PrivateCourseBean private_course;
    private int steps;
    private String steps_unit;

    public String getDistance() {
        return distance;
    }

    public String getDistance_unit() {
        return distance_unit;
    }

    public int getHeart_rate() {
        return heart_rate;
    }

    public String getHeart_rate_time() {
        return heart_rate_time;
    }

    public String getHeart_rate_unit() {
        return heart_rate_unit;
    }

    public int getKcal() {
        return kcal;
    }

    public String getKcal_unit() {
        return kcal_unit;
    }

    public PrivateCourseBean getPrivate_course() {
        return private_course;
    }

    public int getSteps() {
        return steps;
    }

    public String getSteps_unit() {
        return steps_unit;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistance_unit(String distance_unit) {
        this.distance_unit = distance_unit;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public void setHeart_rate_time(String heart_rate_time) {
        this.heart_rate_time = heart_rate_time;
    }

    public void setHeart_rate_unit(String heart_rate_unit) {
        this.heart_rate_unit = heart_rate_unit;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setKcal_unit(String kcal_unit) {
        this.kcal_unit = kcal_unit;
    }

    public void setPrivate_course(PrivateCourseBean private_course) {
        this.private_course = private_course;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setSteps_unit(String steps_unit) {
        this.steps_unit = steps_unit;
    }
}
