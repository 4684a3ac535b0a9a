/*
 * Carries a step summary and a list of DatasEntity records, the kind DatasAdapter shows. Either
 * field is null when never set.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class StepRecordEntity extends HttpResponse {

    private SummaryEntity summary;
    private List<DatasEntity> datas;

    public SummaryEntity getSummary() {
        return summary;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public void setSummary(SummaryEntity summary) {
        this.summary = summary;
    }

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

}
