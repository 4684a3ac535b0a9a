/*
 * Pairs an int type with one ArmbandDataBean record. Both are set through setters; type is 0 and
 * record is null until then.
 */
package com.kk.user.presentation.equip.model;

import com.kk.user.presentation.course.online.model.ArmbandDataBean;

public class UploadBondHistoryEntity {
    private int type;
    private ArmbandDataBean record;

    public ArmbandDataBean getRecord() {
        return record;
    }

    public int getType() {
        return type;
    }

    public void setRecord(ArmbandDataBean record) {
        this.record = record;
    }

    public void setType(int type) {
        this.type = type;
    }
}
