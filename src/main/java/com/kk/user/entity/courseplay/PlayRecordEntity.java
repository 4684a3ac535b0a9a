/*
 * Holds the progress of one playback session: counters and indexes, elapsed seconds, a timestamp,
 * calorie values, a music position string, an image URL and a linked list of action entries that
 * reuses CourseEncodeEntity.ActionDurationTimesBean. It is a plain mutable holder whose getters
 * and setters pass values through unchanged. Any consistency between the fields, such as index
 * against allsize, is left to the code that fills it.
 */
package com.kk.user.entity.courseplay;

import java.util.LinkedList;

public class PlayRecordEntity {

    private int completed;
    private int allActionIndex;
    private int index;
    private int allsize;
    private int mActionCount;
    /**
     * second, last_timestamp and cals are long while beforCals is an int, so copying cals into
     * beforCals needs a narrowing cast that can drop high bits.
     */
    private long second;
    private long last_timestamp;
    private long cals;
    /**
     * Starts as the literal "default" rather than null, so a fresh record has a non-null
     * musicPosition until a setter passes null.
     */
    private String musicPosition = "default";
    private int beforCals = 0;
    private String imageurl;


    /**
     * Declared as LinkedList rather than List, so callers must pass that concrete type; it is null
     * until set, and the setter stores the caller's instance.
     */
    private LinkedList<CourseEncodeEntity.ActionDurationTimesBean> mCourseShare;

    public LinkedList<CourseEncodeEntity.ActionDurationTimesBean> getmCourseShare() {
        return mCourseShare;
    }

    public void setmCourseShare(LinkedList<CourseEncodeEntity.ActionDurationTimesBean> mCourseShare) {
        this.mCourseShare = mCourseShare;
    }

    public int getAllActionIndex() {
        return allActionIndex;
    }

    public void setAllActionIndex(int allActionIndex) {
        this.allActionIndex = allActionIndex;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getBeforCals() {
        return beforCals;
    }

    public void setBeforCals(int beforCals) {
        this.beforCals = beforCals;
    }

    public String getMusicPosition() {
        return musicPosition;
    }

    public void setMusicPosition(String musicPosition) {
        this.musicPosition = musicPosition;
    }

    public long getCals() {
        return cals;
    }

    public void setCals(long cals) {
        this.cals = cals;
    }

    public long getLast_timestamp() {
        return last_timestamp;
    }

    public void setLast_timestamp(long last_timestamp) {
        this.last_timestamp = last_timestamp;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAllsize() {
        return allsize;
    }

    public void setAllsize(int allsize) {
        this.allsize = allsize;
    }

    public int getmActionCount() {
        return mActionCount;
    }

    public void setmActionCount(int mActionCount) {
        this.mActionCount = mActionCount;
    }
}
