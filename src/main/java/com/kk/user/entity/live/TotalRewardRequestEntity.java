/*
 * Request object that hands path, type and listener to BaseRequest and adds one class uuid, which
 * can be read and replaced after construction through its getter and setter.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class TotalRewardRequestEntity extends BaseRequest {
    private String classUuid;

    public TotalRewardRequestEntity(String path, int type, HttpDataListener dataListener, String classUuid) {
        super(path, type, dataListener);
        this.classUuid = classUuid;
    }


    public String getClassUuid() {
        return classUuid;
    }

    public void setClassUuid(String classUuid) {
        this.classUuid = classUuid;
    }
}
