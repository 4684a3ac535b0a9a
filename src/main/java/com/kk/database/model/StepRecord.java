/*
 * Plain data holder for one step-count record of a user on a date. Every value, including steps,
 * calories and distance, is kept as a String with no parsing or validation. Getters and setters
 * read and write the fields directly.
 */
package com.kk.database.model;

/**
 * 业务计步数据
 */
public class StepRecord {

    /**
     * 日期
     */
    private String date;
    /**
     * 步数
     */
    private String steps;
    /**
     * 卡路里
     */
    private String kcal;
    /**
     * Distance, stored as text like the other fields; no unit is fixed here.
     */
    private String distance;

    /**
     * 用户id：userid
     */
    private String userId;

    /**
     * @return 日期
     */
    public String getDate() {
        return date;
    }

    /**
     * @return 距离
     */
    public String getDistance() {
        return distance;
    }

    /**
     * @return 卡路里
     */
    public String getKcal() {
        return kcal;
    }

    /**
     * @return 步数
     */
    public String getSteps() {
        return steps;
    }

    /**
     * @return 用户id
     */
    public String getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
