/*
 * Http response holding a list of report items; each item is a small serializable bean read
 * through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's physical reports.
 */
public class SportsHealthResponsetEntity extends HttpResponse {
    /**
     * Null until a setter or deserialization fills it.
     */
    private ArrayList<ReportsBean> reports;

    public ArrayList<ReportsBean> getReports() {
        return reports;
    }

    public void setReports(ArrayList<ReportsBean> reports) {
        this.reports = reports;
    }

    /**
     * A report: its title, time and page.
     */
    public static class ReportsBean implements Serializable {
        /**
         * The bean is Serializable on its own, so one report can be passed on without its
         * response.
         */
        private long id;
        private String title;
        private String time;
        private String url;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
