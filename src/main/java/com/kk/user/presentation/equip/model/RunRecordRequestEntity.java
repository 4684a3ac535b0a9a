/*
 * A request carrying a run id and a length, both strings fixed in the constructor and read through
 * getters; the runId argument is stored as runID.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RunRecordRequestEntity extends BaseRequest {

    private String runID;
    private String length;

    public RunRecordRequestEntity(String url, int requestMethod, HttpDataListener httpDataListener, String runId, String length) {
        super(url, requestMethod, httpDataListener);
        this.runID = runId;
        this.length = length;
    }

    public String getLength() {
        return length;
    }

    public String getRunID() {
        return runID;
    }
}
