package com.kk.user.entity.appindexv7;

import java.io.Serializable;

/**
 * The private course feedback entry of the home page.
 */
public class PrivateFeedbackEntity implements Serializable {
    private String private_poll_pic;

    public String getPrivate_poll_pic() {
        return private_poll_pic;
    }

    public void setPrivate_poll_pic(String private_poll_pic) {
        this.private_poll_pic = private_poll_pic;
    }
}
