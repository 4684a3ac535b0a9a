/*
 * Plain holder for one run's measurements, with one getter and one setter per field and no logic,
 * so every value stays exactly as set. Some figures are kept as text and others as numbers, and
 * unset numbers read as zero.
 */
package com.kk.user.entity.sports;

public class RunRecordExtendEntity {
    /**
     * Cadence, calories and step length are Strings, so any arithmetic on them needs parsing
     * first.
     */
    private String run_cadence;//步频
    private String run_cal;//卡路里
    private double run_distance;//km 公里
    /**
     * The field is spelled durantion, and its getter and setter use the same spelling, so a rename
     * has to change all three together.
     */
    private double run_durantion;//小时
    /**
     * Nothing here computes speed from run_distance and run_durantion. Each value is stored on its
     * own, so the three can disagree unless the writer keeps them consistent.
     */
    private double run_speed;//min/km
    private String run_startTime;
    private String run_step;//步长
    /**
     * An int that defaults to 0 when never set, so a zero can mean either no steps or no value.
     */
    private int run_totalStep;//路程步数

    public String getRun_cadence() {
        return run_cadence;
    }

    public String getRun_cal() {
        return run_cal;
    }

    public double getRun_distance() {
        return run_distance;
    }

    public double getRun_durantion() {
        return run_durantion;
    }

    public double getRun_speed() {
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

    public void setRun_cadence(String run_cadence) {
        this.run_cadence = run_cadence;
    }

    public void setRun_cal(String run_cal) {
        this.run_cal = run_cal;
    }

    public void setRun_distance(double run_distance) {
        this.run_distance = run_distance;
    }

    public void setRun_durantion(double run_durantion) {
        this.run_durantion = run_durantion;
    }

    public void setRun_speed(double run_speed) {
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
