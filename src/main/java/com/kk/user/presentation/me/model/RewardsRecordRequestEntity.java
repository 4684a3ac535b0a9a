/*
 * Request carrying a reward id and a length on top of BaseRequest; both are fixed at construction
 * and exposed only through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RewardsRecordRequestEntity extends BaseRequest{

    private long rewardId;
    private int length;

    public RewardsRecordRequestEntity(String key, int requestMethod, HttpDataListener listener, long rewardId, int length) {
        super(key, requestMethod, listener);
        this.rewardId = rewardId;
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public long getRewardId() {
        return rewardId;
    }
}
