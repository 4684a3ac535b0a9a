/*
 * Mutable bean for one sample taken during a run, with a getter and setter per field and no
 * checks. Heart rate, steps, calories and accuracy are ints. Coordinates, speed, time and the
 * pause marker are strings, so converting those to numbers falls to callers.
 */
package com.kk.database.model;

/**
 * 跑步中的一个定位点：心率、步数、卡路里和位置 (表 runtable)。
 */
public class RunHeartRecord {
    private int heartBeats;
    private int steps;
    /**
     * An int here, whereas RunCollectRecord keeps kcal as a String, so moving values between the
     * two needs a conversion.
     */
    private int kcal;
    private String lng;
    /**
     * Kept as text with no range check, so a value is stored exactly as given.
     */
    private String lat;
    /**
     * 秒级时间戳
     */
    private String time;
    private int accuracy;
    private String speed;
    /**
     * "1" 暂停中，"0" 跑步中
     */
    private String isPause;
    private String sessionId;

    public int getHeartBeats() {
        return heartBeats;
    }

    public void setHeartBeats(int heartBeats) {
        this.heartBeats = heartBeats;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getIsPause() {
        return isPause;
    }

    public void setIsPause(String isPause) {
        this.isPause = isPause;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
