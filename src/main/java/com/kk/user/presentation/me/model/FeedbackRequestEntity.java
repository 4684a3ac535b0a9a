/*
 * Request that sends feedback text and a phone number on top of what BaseRequest holds.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class FeedbackRequestEntity extends BaseRequest{

    /**
     * Set once in the constructor, with no setters and no check for null or empty input.
     */
    private String mContent;
    private String mPhone;

    public FeedbackRequestEntity(String url, int method, HttpDataListener listener, String content, String phone) {
        super(url, method, listener);

        mContent = content;
        mPhone = phone;
    }

    public String getContent() {
        return mContent;
    }

    public String getPhone() {
        return mPhone;
    }

}
