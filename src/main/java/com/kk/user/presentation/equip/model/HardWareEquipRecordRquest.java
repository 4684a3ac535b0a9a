package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for a page of the band sport records: the page number and its size.
 */
public class HardWareEquipRecordRquest extends BaseRequest {
    private int offset;
    private int limit;

    public HardWareEquipRecordRquest(String tag, int requestCode, HttpDataListener listener, int offset, int limit) {
        super(tag, requestCode, listener);
        this.offset = offset;
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
