/*
 * Mutable holder that pairs one left knee pad history record with an integer type; callers fill it
 * through the setters and read it back through the getters.
 */
package com.kk.user.presentation.equip.model;

import com.kk.ble_service.business.entity.KneeHistoryDataEntity;

/**
 * 同步左护膝历史记录数据
 */
public class UploadLKneeHistoryEntity {

    private KneeHistoryDataEntity record;
    private int type;

    public KneeHistoryDataEntity getRecord() {
        return record;
    }

    public int getType() {
        return type;
    }

    public void setRecord(KneeHistoryDataEntity record) {
        this.record = record;
    }

    public void setType(int type) {
        this.type = type;
    }
}
