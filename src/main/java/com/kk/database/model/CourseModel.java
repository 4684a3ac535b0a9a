/*
 * Plain mutable holder of one course-play record, with a getter and setter per field and no
 * validation or derived values. Numeric fields start at 0 and strings at null until set, so a
 * freshly built model looks the same as a row with no progress.
 */
package com.kk.database.model;

/**
 * 课程播放进度 (表 courseplay)，以 name = 课程编号 + 用户 id 区分：播到第几个动作、共几个动作、已播秒数、
 * 卡路里、背景音乐位置和动作分享数据 (JSON)。
 */
public class CourseModel {
    /**
     * Per the class note, this is the key combining course number and user id; nothing here builds
     * or checks that format.
     */
    private String name;
    private int heartbeats;
    /**
     * Kept as text, unlike the numeric progress fields, so callers convert it themselves.
     */
    private String musicPosition;
    private double cals;
    private int allSize;
    private int second;
    /**
     * The current action; it pairs with allSize as the total count, and neither is bounded against
     * the other here.
     */
    private int actionIndex;
    private String imageUrl;
    private double beforCals;
    private String coureShre;
    private String courseSharing;
    /**
     * An int rather than a boolean; this class assigns no meaning to its values.
     */
    private int completed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHeartbeats() {
        return heartbeats;
    }

    public void setHeartbeats(int heartbeats) {
        this.heartbeats = heartbeats;
    }

    public String getMusicPosition() {
        return musicPosition;
    }

    public void setMusicPosition(String musicPosition) {
        this.musicPosition = musicPosition;
    }

    public double getCals() {
        return cals;
    }

    public void setCals(double cals) {
        this.cals = cals;
    }

    public int getAllSize() {
        return allSize;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getBeforCals() {
        return beforCals;
    }

    public void setBeforCals(double beforCals) {
        this.beforCals = beforCals;
    }

    public String getCoureShre() {
        return coureShre;
    }

    public void setCoureShre(String coureShre) {
        this.coureShre = coureShre;
    }

    public String getCourseSharing() {
        return courseSharing;
    }

    public void setCourseSharing(String courseSharing) {
        this.courseSharing = courseSharing;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }
}
