/*
 * Response model for a list of attended class records, plus a reason string and a submit flag
 * beside the list. ClassListBean carries each record, with private fields exposed through getters
 * and setters only. No logic runs here: values stay as a setter or parser assigned them, with null
 * for unset objects and 0 or false for unset primitives.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class LiveAttendClassRecordResponseEntity extends HttpResponse {
    /**
     * Null when the response has no list, so callers must check before iterating.
     */
    private List<ClassListBean> classList;

    private String reason;
    /**
     * Defaults to false, so a response that never sets it reads the same as an explicit false.
     */
    private boolean submit;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    /**
     * Holds times twice, as raw longs (startTime, endTime, intoTime) and as ready strings
     * (courseTimeStr, intoTimeStr). The two forms are separate fields, and nothing here keeps them
     * in step.
     */
    public static class ClassListBean {

        private String classUuid;
        private String courseImageUrl;
        private String courseKeyword;
        private String courseName;
        private String courseTimeStr;
        private long endTime;
        /**
         * Two identifiers exist for a record, the int id and the string classUuid, and neither is
         * derived from the other here.
         */
        private int id;
        /**
         * Stored as a raw long with no unit conversion in this class, and 0 when unset.
         */
        private long intoTime;
        private String intoTimeStr;
        private long startTime;
        private String subjectShowName;
        private String subjectShowType;
        private String userUuid;

        public String getClassUuid() {
            return classUuid;
        }

        public String getCourseImageUrl() {
            return courseImageUrl;
        }

        public String getCourseKeyword() {
            return courseKeyword;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseTimeStr() {
            return courseTimeStr;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public long getIntoTime() {
            return intoTime;
        }

        public String getIntoTimeStr() {
            return intoTimeStr;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getSubjectShowName() {
            return subjectShowName;
        }

        public String getSubjectShowType() {
            return subjectShowType;
        }

        public String getUserUuid() {
            return userUuid;
        }

        public void setClassUuid(String classUuid) {
            this.classUuid = classUuid;
        }

        public void setCourseImageUrl(String courseImageUrl) {
            this.courseImageUrl = courseImageUrl;
        }

        public void setCourseKeyword(String courseKeyword) {
            this.courseKeyword = courseKeyword;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseTimeStr(String courseTimeStr) {
            this.courseTimeStr = courseTimeStr;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntoTime(long intoTime) {
            this.intoTime = intoTime;
        }

        public void setIntoTimeStr(String intoTimeStr) {
            this.intoTimeStr = intoTimeStr;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubjectShowName(String subjectShowName) {
            this.subjectShowName = subjectShowName;
        }

        public void setSubjectShowType(String subjectShowType) {
            this.subjectShowType = subjectShowType;
        }

        public void setUserUuid(String userUuid) {
            this.userUuid = userUuid;
        }
    }
}
