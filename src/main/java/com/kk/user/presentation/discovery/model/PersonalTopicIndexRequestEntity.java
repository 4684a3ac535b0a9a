/*
 * Request for a user's personal topic page, keyed by the user UUID passed in. The UUID is stored
 * without checks, next to the base request's URL, code and listener.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class PersonalTopicIndexRequestEntity extends BaseRequest {
    private String userUuid;

    public String getUserUuid() {
        return userUuid;
    }

    public PersonalTopicIndexRequestEntity(String baseUrl, int requestCode, HttpDataListener HttpDataListener,
                                           String userUuid) {
        super(baseUrl, requestCode, HttpDataListener);
        this.userUuid = userUuid;
    }
}
