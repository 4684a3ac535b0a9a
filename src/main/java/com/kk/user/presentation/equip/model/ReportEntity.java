/*
 * One run report: cadence, calories, distance, duration, speed, start time, step and total step
 * values. RunsEntity.setReport_json builds it from a JSON string with fastjson, so its property
 * names must match that JSON's keys.
 */
package com.kk.user.presentation.equip.model;

public class ReportEntity {

    /**
     * The int fields need JSON values that convert to int. If one does not, parseObject throws,
     * setReport_json catches the error, and no report is stored.
     */
    private int run_cadence;
    private int run_cal;
    /**
     * Distance, speed, start time and step are kept as text, so any number formatting is left to
     * whoever reads this bean.
     */
    private String run_distance;
    private int run_durantion;
    private String run_speed;
    private String run_startTime;
    private String run_step;
    private int run_totalStep;

    public int getRun_cadence() {
        return run_cadence;
    }

    public int getRun_cal() {
        return run_cal;
    }

    public String getRun_distance() {
        return run_distance;
    }

    public int getRun_durantion() {
        return run_durantion;
    }

    public String getRun_speed() {
        return run_speed;
    }

    public String getRun_startTime() {
        return run_startTime;
    }

    public String getRun_step() {
        return run_step;
    }

    public int getRun_totalStep() {
        return run_totalStep;
    }

    public void setRun_cadence(int run_cadence) {
        this.run_cadence = run_cadence;
    }

    public void setRun_cal(int run_cal) {
        this.run_cal = run_cal;
    }

    public void setRun_distance(String run_distance) {
        this.run_distance = run_distance;
    }

    public void setRun_durantion(int run_durantion) {
        this.run_durantion = run_durantion;
    }

    public void setRun_speed(String run_speed) {
        this.run_speed = run_speed;
    }

    public void setRun_startTime(String run_startTime) {
        this.run_startTime = run_startTime;
    }

    public void setRun_step(String run_step) {
        this.run_step = run_step;
    }

    public void setRun_totalStep(int run_totalStep) {
        this.run_totalStep = run_totalStep;
    }
}
