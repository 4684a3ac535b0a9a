/*
 * Serializable response carrying a report URL string and a list of sport entries on top of
 * HttpResponse; the URL setter returns the object so calls can be chained, while the list setter
 * returns nothing.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.sports.SportListEntity;

import java.io.Serializable;
import java.util.List;

public class ResponsePracticeRecordEntity extends HttpResponse implements Serializable{
    private String run_report_url;
    /**
     * Java serialization of this object also serializes this list, so its elements must be
     * serializable as well.
     */
    private List<SportListEntity> sportList;

    public String getRun_report_url() {
        return run_report_url;
    }

    public List<SportListEntity> getSportList() {
        return sportList;
    }

    public ResponsePracticeRecordEntity setRun_report_url(String run_report_url) {
        this.run_report_url = run_report_url;
        return this;
    }

    public void setSportList(List<SportListEntity> sportList) {
        this.sportList = sportList;
    }
}
