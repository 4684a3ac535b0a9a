/*
 * Request model built on BaseRequest that adds a data string and an integer type to the URL,
 * method and listener the superclass takes.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class UploadSyncDataEntity extends BaseRequest {

    /**
     * The default of 1 never survives construction, because the only constructor always overwrites
     * it with its type argument.
     */
    private int mType = 1;
    private String data;

    public UploadSyncDataEntity(String url, int method, HttpDataListener httpCallback, String data, int type) {
        super(url, method, httpCallback);
        this.data = data;
        this.mType = type;
    }

    public String getData() {
        return data;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
