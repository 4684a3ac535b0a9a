/*
 * A request that adds a single summary_uuid string to the URL, method and listener handled by
 * BaseRequest.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseEncodeRequest extends BaseRequest {
        /**
         * Public, so it is read directly rather than through a getter.
         */
        public String summary_uuid;

        public CourseEncodeRequest(String actionUrl, int method, HttpDataListener listener,
                                 String summary_uuid) {
                super(actionUrl, method, listener);
                this.summary_uuid = summary_uuid;
        }
}
