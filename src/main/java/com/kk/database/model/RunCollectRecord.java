/*
 * Mutable bean for one run's summary row, with a getter and setter per field and no checks. Apart
 * from steps, every measure (distance, duration, calories, pace and the times) is a String.
 * Parsing and units are therefore left to the code that reads and writes the table.
 */
package com.kk.database.model;

/**
 * 一次跑步的汇总 (表 runpagecollect)，以 sessionId 区分。
 */
public class RunCollectRecord {
    private int steps;
    /**
     * 卡路里 (列名 kcla)
     */
    private String kcal;
    private String distance;
    /**
     * 时长，秒
     */
    private String duration;
    /**
     * Free text; no status values are defined here.
     */
    private String status;
    private String mapPath;
    private String endTime;
    private String startime;
    /**
     * Identifies the run; the RunHeartRecord points carry a field of the same name.
     */
    private String sessionId;
    /**
     * 配速
     */
    private String ps;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartime() {
        return startime;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }
}
