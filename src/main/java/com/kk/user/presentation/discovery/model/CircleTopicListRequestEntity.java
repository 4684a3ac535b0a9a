/*
 * Holds the query values for loading a circle's topics: circle, topic, gym and user identifiers
 * plus a length. All are stored from the constructor with no checks and read back through getters,
 * so null or empty identifiers pass straight through.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CircleTopicListRequestEntity extends BaseRequest {
    private String mCircleID;
    private String mTopicID;
    private String mGymId;
    private String userUUID;
    private int length;

    /**
     * The argument order differs from the field order: circleId, topicId, gymId, userUUID, then
     * the int length last.
     */
    public CircleTopicListRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                        String circleId, String topicId, String gymId, String userUUID, int length) {
        super(baseUrl, requestCode, httpDataListener);
        mCircleID = circleId;
        mTopicID = topicId;
        this.length = length;
        mGymId = gymId;
        this.userUUID = userUUID;
    }

    public String getGymId() {
        return mGymId;
    }

    public String getCircleID() {
        return mCircleID;
    }

    public int getLength() {
        return length;
    }

    public String getTopicID() {
        return mTopicID;
    }

    public String getUserUUID() {
        return userUUID;
    }

}
