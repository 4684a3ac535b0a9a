/*
 * Response listing sport records, each a SportListBean. Every record is a plain bean with private
 * fields and matching getters and setters, with no logic or checks. Callers read the list through
 * getSportList, which may return null if it was never set, since the field has no initial value.
 * setSportList replaces the whole list reference rather than copying entries. Times and durations
 * come in both raw and display forms, and several ids are Strings while classesId is an int.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class DataCenterFilterBean extends HttpResponse {

    private List<SportListBean> sportList;

    public List<SportListBean> getSportList() {
        return sportList;
    }

    public void setSportList(List<SportListBean> sportList) {
        this.sportList = sportList;
    }

    /**
     * Static nested class, so records can be created without an outer instance. Each one holds a
     * single sport session's calories, course, times, durations, ids, wear flag, share text, title
     * and url, plus a report url.
     */
    public static class SportListBean {
        private int calorie;
        private int classesId;
        private String courseCode;
        private String courseName;
        /**
         * Held as an int, so it can store values up to 2,147,483,647. The display form comes
         * separately in createTimeStr.
         */
        private int createTime;
        private String createTimeStr;
        /**
         * Three String forms of the duration are kept side by side, and none of them is derived
         * from another here.
         */
        private String duration;
        private String durationMin;
        private String durationStr;
        private String id;
        /**
         * A String rather than a boolean, so callers compare its text and are not bound to true or
         * false.
         */
        private String isWear;

        /**
         * Unlike the other fields, the share fields use snake_case names, and their getters and
         * setters keep that spelling.
         */
        private String share_text;

        private String share_title;

        private String share_url;

        private int sportType;
        private String summaryReportUrl;
        private String summaryUuid;
        private String userUuid;

        public int getCalorie() {
            return calorie;
        }

        public int getClassesId() {
            return classesId;
        }

        public String getCourseCode() {
            return courseCode;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getDuration() {
            return duration;
        }

        public String getDurationMin() {
            return durationMin;
        }

        public String getDurationStr() {
            return durationStr;
        }

        public String getId() {
            return id;
        }

        public String getIsWear() {
            return isWear;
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

        public int getSportType() {
            return sportType;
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

        /**
         * Setters assign values as given, with no range or null checks on any field.
         */
        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public void setClassesId(int classesId) {
            this.classesId = classesId;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setDurationMin(String durationMin) {
            this.durationMin = durationMin;
        }

        public void setDurationStr(String durationStr) {
            this.durationStr = durationStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsWear(String isWear) {
            this.isWear = isWear;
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

        public void setSportType(int sportType) {
            this.sportType = sportType;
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
    }
}
