/*
 * Models a server reply for exchange records: a submit flag plus a list of DataBean rows, each
 * describing one consumed subject. Only accessors are present, with no parsing or checks, so
 * fields keep whatever was set, null included.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ExchangeRecordResponseEntity extends HttpResponse {

    /**
     * False until set, since a boolean field defaults to false.
     */
    private boolean submit;
    /**
     * Stays null until setData is called, so callers that iterate it need a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    /**
     * Static nested, so a row can be built without an outer ExchangeRecordResponseEntity instance.
     * Each row keeps two time fields and two class-times fields, all strings, and nothing here
     * converts between them.
     */
    public static class DataBean {

        private String consumeTime;
        private String consumeTimeStr;
        private String id;
        private String subjectClassTimes;
        private String subjectClassTimesStr;
        private String subjectName;
        /**
         * The only numeric field of the row, and it defaults to 0 when unset.
         */
        private int subjectType;
        private String subjectTypeImgUrl;

        public String getConsumeTime() {
            return consumeTime;
        }

        public String getConsumeTimeStr() {
            return consumeTimeStr;
        }

        public String getId() {
            return id;
        }

        public String getSubjectClassTimes() {
            return subjectClassTimes;
        }

        public String getSubjectClassTimesStr() {
            return subjectClassTimesStr;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public String getSubjectTypeImgUrl() {
            return subjectTypeImgUrl;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public void setConsumeTimeStr(String consumeTimeStr) {
            this.consumeTimeStr = consumeTimeStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubjectClassTimes(String subjectClassTimes) {
            this.subjectClassTimes = subjectClassTimes;
        }

        public void setSubjectClassTimesStr(String subjectClassTimesStr) {
            this.subjectClassTimesStr = subjectClassTimesStr;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }

        public void setSubjectTypeImgUrl(String subjectTypeImgUrl) {
            this.subjectTypeImgUrl = subjectTypeImgUrl;
        }
    }
}
