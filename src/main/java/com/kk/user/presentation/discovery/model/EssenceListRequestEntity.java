/*
 * Builds the query map for an essence list. The circle id and length always go in, the topic and
 * gym ids only when non-empty, and getMap hands the caller the live map.
 */
package com.kk.user.presentation.discovery.model;

import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import java.util.HashMap;
import java.util.Map;

public class EssenceListRequestEntity extends BaseRequest {
    private Map<String, String> mMap = new HashMap<>();

    public EssenceListRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                    String circleId, String topicId, int length,String gymId) {
        super(baseUrl, requestCode, httpDataListener);
        // circleID is put even when null, since a HashMap accepts null values.
        mMap.put("circleID", circleId);
        // A length of 20 becomes the string "20".
        mMap.put("length", String.valueOf(length));
        if (!TextUtils.isEmpty(topicId)) {
            mMap.put("topicID", topicId);
        }
        if(!TextUtils.isEmpty(gymId)){
            mMap.put("gym_id", gymId);
        }
    }

    public Map<String, String> getMap() {
        return mMap;
    }
}
