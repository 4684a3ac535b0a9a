/*
 * Holds the data of one sport record: ids, course data, calorie and duration figures, share text
 * and links, and an optional nested RunRecordExtendEntity for per-run detail. Every field has a
 * plain getter and setter with no checks or conversions. Several values appear twice in different
 * forms, such as createTime beside createTimeStr, and duration beside durationMin and durationStr.
 * The class never derives one from another, so whoever fills it must keep them consistent.
 */
package com.kk.user.entity.sports;

public class SportListEntity {

    /**
     * An int here, while RunRecordExtendEntity keeps its own calorie value run_cal as a String, so
     * the two are not directly comparable.
     */
    private int calorie;
    private long classesId;
    private String courseCode;
    private String courseName;
    /**
     * A long numeric time kept apart from createTimeStr; setting one leaves the other unchanged.
     */
    private long createTime;
    private String createTimeStr;
    private int duration;
    private long id;
    private String share_text;
    private String share_title;
    private String share_url;
    private String summaryReportUrl;
    private String summaryUuid;
    private String userUuid;

    /**
     * durationMin and durationStr are filled independently of duration. Updating only duration
     * leaves both stale.
     */
    private int durationMin;
    private String durationStr;

    /**
     * An int that reads 0 if never set, so 0 cannot be told apart from an absent value.
     */
    private int sportType;
    /**
     * Null until setExtendObj is called, so callers reading run detail must handle null.
     */
    private RunRecordExtendEntity extendObj;
    /**
     * Kept as a String rather than a boolean, so checks on it must compare text.
     */
    private String isWear;//是否为穿戴运动

    public int getCalorie() {
        return calorie;
    }

    public long getClassesId() {
        return classesId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSummaryReportUrl() {
        return summaryReportUrl;
    }

    public String getSummaryUuid() {
        return summaryUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setClassesId(long classesId) {
        this.classesId = classesId;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSummaryReportUrl(String summaryReportUrl) {
        this.summaryReportUrl = summaryReportUrl;
    }

    public void setSummaryUuid(String summaryUuid) {
        this.summaryUuid = summaryUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public int getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(int durationMin) {
        this.durationMin = durationMin;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public RunRecordExtendEntity getExtendObj() {
        return extendObj;
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained. For example, new
     * SportListEntity().setExtendObj(run) yields the same instance with run attached.
     */
    public SportListEntity setExtendObj(RunRecordExtendEntity extendObj) {
        this.extendObj = extendObj;
        return this;
    }

    public String getIsWear() {
        return isWear;
    }

    public void setIsWear(String isWear) {
        this.isWear = isWear;
    }
}
