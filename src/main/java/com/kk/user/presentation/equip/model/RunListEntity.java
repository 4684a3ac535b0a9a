/*
 * Carries a list of runs, each with an id, a uuid, a report URL and a report JSON string that
 * fastjson parses into a ReportEntity. Parsing happens in setReport_json, and again on demand in
 * getReport_json when only the raw string is present.
 */
package com.kk.user.presentation.equip.model;

import com.alibaba.fastjson.JSON;
import com.kk.http.base.HttpResponse;

import java.util.List;

public class RunListEntity extends HttpResponse {

    private List<RunsEntity> runs;

    public List<RunsEntity> getRuns() {
        return runs;
    }

    public void setRuns(List<RunsEntity> runs) {
        this.runs = runs;
    }

    public static class RunsEntity {
        /**
         * Cache for the parsed report. It stays null after a failed parse, so each later
         * getReport_json call tries the parse again.
         */
        private ReportEntity reportBean;
        private String report_json;
        private String report_url;
        private String uuid;
        private int id;

        /**
         * Returns the ReportEntity parsed from report_json, not a string. It stays null if the
         * parse threw.
         */
        public ReportEntity getReport_json() {
            if (reportBean == null && report_json != null) {
                setReport_json(report_json); // Gson fills the field, not through the setter
            }
            return reportBean;
        }

        public String getReport_url() {
            return report_url;
        }

        public String getUuid() {
            return uuid;
        }

        public int getId() {
            return id;
        }

        /**
         * Stores only the parsed result, not the string in report_json. On a parse error the
         * previous reportBean is kept and the stack trace is printed.
         */
        public void setReport_json(String report_json) {
            try {
                ReportEntity reportEntity = JSON.parseObject(report_json, ReportEntity.class);
                this.reportBean = reportEntity;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setReport_url(String report_url) {
            this.report_url = report_url;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
